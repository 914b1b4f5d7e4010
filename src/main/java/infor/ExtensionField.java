package infor;

/** Describes an extension field of a message. */
public interface ExtensionField<T extends ExtensionField<T>> {
}

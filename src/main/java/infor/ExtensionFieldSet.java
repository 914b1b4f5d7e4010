package infor;

/**
 * The extension fields set on an extendable message (ExtensionSupport.findExtensionByNumber gives
 * it). Nothing reads a field of it, so it holds none.
 */
public final class ExtensionFieldSet<T extends ExtensionField<T>> {
}

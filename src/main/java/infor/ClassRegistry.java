package infor;

/** Registers the callback that writes the values of a class; returns itself for chaining. */
public interface ClassRegistry {
    ClassRegistry register(Class cls, TypedCallback typedCallback);
}

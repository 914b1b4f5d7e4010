package infor;

/** Tells which message classes it knows and gives their message info. */
public interface MessageInfoSource {
    boolean isSupported(Class<?> clazz);

    SchemaHolder messageInfoFor(Class<?> clazz);
}

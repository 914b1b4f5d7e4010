package infor;

/** The full-runtime message class, when that runtime is on the class path (else null). */
public final class SchemaUtils {
    public static final Class<?> generatedMessageClass;

    static {
        Class<?> cls;
        try {
            cls = Class.forName("com.google.protobuf.GeneratedMessageV3");
        } catch (Throwable e) {
            cls = null;
        }
        generatedMessageClass = cls;
    }

    private SchemaUtils() {
    }
}

/*
 * Stateless and shared through INSTANCE. It supports only ProtoMessage subclasses and gets a
 * class's schema by asking that class's default instance for it.
 */
package infor;

public final class GeneratedMessageInfoSource implements MessageInfoSource {
    public static final GeneratedMessageInfoSource INSTANCE;

    static {
        INSTANCE = new GeneratedMessageInfoSource();
    }

    @Override
    public final boolean isSupported(Class<?> clazz) {
        return ProtoMessage.class.isAssignableFrom(clazz);
    }

    @Override
    public final SchemaHolder messageInfoFor(Class<?> clazz) {
        // A class outside ProtoMessage fails at once with an IllegalArgumentException that names
        // it.
        if (!ProtoMessage.class.isAssignableFrom(clazz)) {
            String string = clazz.getName();
            if (string.length() != 0) {
                throw new IllegalArgumentException("Unsupported message type: ".concat(string));
            }
            throw new IllegalArgumentException(new String("Unsupported message type: "));
        }
        // runMethod is called with code 3 and two null arguments, and its result is cast to
        // SchemaHolder. Any exception from the lookup, the call or the cast is rethrown as a
        // RuntimeException that names the class and keeps the original as cause.
        try {
            return (SchemaHolder) ProtoMessage.defaultInstanceFor(clazz.asSubclass(ProtoMessage.class)).runMethod(3, null, null);
        } catch (Exception exception) {
            String string = clazz.getName();
            if (string.length() != 0) {
                throw new RuntimeException("Unable to get message info for ".concat(string), exception);
            }
            throw new RuntimeException(new String("Unable to get message info for "), exception);
        }
    }
}

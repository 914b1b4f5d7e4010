/*
 * Keeps one shared default KeyValueMessage, registered with ProtoMessage when the class loads, and
 * answers the base class's numbered requests in dynamicMethod.
 */
package infor;

/** A lite message (KeyValueMessageBuilder use it); none of its fields is read here. */
public final class KeyValueMessage extends ProtoMessage<KeyValueMessage, MessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Static initializers run in text order, so this instance exists before the static block
     * registers it.
     */
    private static final KeyValueMessage DEFAULT_INSTANCE = new KeyValueMessage();

    static {
        ProtoMessage.registerDefaultInstance(KeyValueMessage.class, DEFAULT_INSTANCE);
    }

    public static KeyValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Request 1 gives byte 1, 4 a fresh empty message, 5 a builder seeded from the default, 6
        // the default; others give null.
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new KeyValueMessage();
            case 5:
                return new MessageBuilder(KeyValueMessage.DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

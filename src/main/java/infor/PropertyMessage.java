/*
 * A generated lite message with one integer filter id, read through getFilterId. It answers the
 * base class's numbered requests by returning itself or new instances.
 */
package infor;

/** A property filter of an audience: the id of the filter. */
public final class PropertyMessage extends ProtoMessage<PropertyMessage, MessageBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared empty instance, handed out for request 6 and used as the prototype for builders.
     */
    private static final PropertyMessage DEFAULT_INSTANCE = new PropertyMessage();
    private int bitField0;
    private int filterId;

    static {
        // Registering as the class loads lets ProtoMessage.defaultInstanceFor find the instance
        // after it forces loading.
        ProtoMessage.registerDefaultInstance(PropertyMessage.class, DEFAULT_INSTANCE);
    }

    public static PropertyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getFilterId() {
        return filterId;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1:
                // Reports the message as initialized unconditionally.
                return (byte) 1;
            case 4:
                return new PropertyMessage();
            case 5:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            // Every other request code, 3 included, gets null.
            default:
                return null;
        }
    }
}

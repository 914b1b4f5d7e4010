/*
 * A message type with no fields of its own. One default instance is registered with ProtoMessage
 * when the class loads, and dynamicMethod answers the runtime's requests by number.
 */
package infor;

/** A lite message (RequestMessageBuilder use it); none of its fields is read here. */
public final class RequestMessage extends ProtoMessage<RequestMessage, MessageBuilder> implements MessageLiteOrBuilder {
    private static final RequestMessage DEFAULT_INSTANCE = new RequestMessage();

    static {
        ProtoMessage.registerDefaultInstance(RequestMessage.class, DEFAULT_INSTANCE);
    }

    public static RequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Code 1 returns the byte 1, 4 a fresh instance, 5 a MessageBuilder seeded with the
        // default instance, and 6 the shared default; any other code returns null.
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new RequestMessage();
            case 5:
                return new MessageBuilder(RequestMessage.DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

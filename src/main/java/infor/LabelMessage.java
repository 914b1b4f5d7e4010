/*
 * Protobuf-lite style message that carries a name string and a value string. Its shared default
 * instance is registered with ProtoMessage when the class loads.
 */
package infor;

public final class LabelMessage extends ProtoMessage<LabelMessage, MessageBuilder> implements MessageLiteOrBuilder {
    private static final LabelMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String name = "";
    private String value = "";

    static {
        LabelMessage labelMessage = new LabelMessage();
        DEFAULT_INSTANCE = labelMessage;
        ProtoMessage.registerDefaultInstance(LabelMessage.class, labelMessage);
    }

    public static LabelMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Dispatches on i - 1: 0 returns the byte 1, 2 the message info, 3 a new message, 4 a
        // builder on the default instance and 5 the default instance. Any other code returns null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return new EncodedMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            } else if (i2 == 3) {
                return new LabelMessage();
            } else {
                if (i2 != 4) {
                    return i2 != 5 ? null : DEFAULT_INSTANCE;
                }
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
        } else {
            return (byte) 1;
        }
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }
}

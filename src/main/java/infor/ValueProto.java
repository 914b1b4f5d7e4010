package infor;

/**
 * A value message of a SettingsProto (its primary and secondary value). Its fields are set only by
 * copies that stay out of the build (EventRecorder, ValueListBuilder), so it carries none here.
 */
public final class ValueProto extends ProtoMessage<ValueProto, MessageBuilder> implements MessageLiteOrBuilder {
    private static final ValueProto DEFAULT_INSTANCE = new ValueProto();

    static {
        ProtoMessage.registerDefaultInstance(ValueProto.class, DEFAULT_INSTANCE);
    }

    public static ValueProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new ValueProto();
            case 5:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

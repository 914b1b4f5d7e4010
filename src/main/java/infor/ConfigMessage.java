/*
 * Protocol-buffer-style message holding a timestamp and a name. Its dynamicMethod dispatch
 * supplies the default instance, new instances, a builder and schema info, and the static block
 * registers the default instance with ProtoMessage.
 */
package infor;

public final class ConfigMessage extends ProtoMessage<ConfigMessage, ConfigMessageBuilder>
        implements MessageLiteOrBuilder {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private int bitField0;
    private long timestamp_;
    private String name_ = "";

    @Override
    public final Object dynamicMethod(int method, Object obj, Object obj2) {
        // Cases are method − 1, so method 2 and any value not listed return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new EncodedMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

   static {
        ProtoMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}

/*
 * A message with no fields of its own, which registers its default instance with ProtoMessage when
 * the class loads. dynamicMethod answers the framework's numbered requests for a new message, a
 * builder or the shared default, and gives null for any other number.
 */
package infor;

/** A lite message (ConfigMessage2 use it); none of its fields is read here. */
public final class ConfigItem extends ProtoMessage<ConfigItem, MessageBuilder> implements MessageLiteOrBuilder {
    private static final ConfigItem DEFAULT_INSTANCE = new ConfigItem();

    static {
        // Registration must happen before any lookup by class, so it sits in the static
        // initializer right after the instance is made.
        ProtoMessage.registerDefaultInstance(ConfigItem.class, DEFAULT_INSTANCE);
    }

    public static ConfigItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Method 1 returns the byte 1, 4 a fresh empty message, 5 a builder seeded from the default,
     * and 6 the shared default; every other number, for example 2 or 3, returns null.
     */
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new ConfigItem();
            case 5:
                return new MessageBuilder(ConfigItem.DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

/*
 * Keeps one shared default ItemValue, registered with ProtoMessage as the class loads, and answers
 * the numbered requests of the base class through dynamicMethod.
 */
package infor;

/** A lite message (ItemListMessage use it); none of its fields is read here. */
public final class ItemValue extends ProtoMessage<ItemValue, MessageBuilder> implements MessageLiteOrBuilder {
    private static final ItemValue DEFAULT_INSTANCE = new ItemValue();

    static {
        ProtoMessage.registerDefaultInstance(ItemValue.class, DEFAULT_INSTANCE);
    }

    public static ItemValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Request 1 returns byte 1, 4 a new empty message, 5 a builder started from the default, 6
        // the shared default; every other number returns null.
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new ItemValue();
            case 5:
                return new MessageBuilder(ItemValue.DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

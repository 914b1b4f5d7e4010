/*
 * Keeps one shared default ItemProto, registered with ProtoMessage when the class loads, and
 * answers the base class's numbered requests through dynamicMethod.
 */
package infor;

/** A lite message (ItemListProto use it); none of its fields is read here. */
public final class ItemProto extends ProtoMessage<ItemProto, MessageBuilder> implements MessageLiteOrBuilder {
    private static final ItemProto DEFAULT_INSTANCE = new ItemProto();

    static {
        ProtoMessage.registerDefaultInstance(ItemProto.class, DEFAULT_INSTANCE);
    }

    public static ItemProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Request 1 answers byte 1, 4 a fresh empty message, 5 a builder seeded from the default,
        // 6 the default itself; any other number gives null.
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new ItemProto();
            case 5:
                return new MessageBuilder(ItemProto.DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

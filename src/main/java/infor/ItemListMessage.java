/*
 * Protobuf-lite style message holding a repeated list of ItemValue. dynamicMethod answers the
 * runtime's numbered requests with the initialization flag, the message info, new instances,
 * builders or the shared default instance. addItems makes the list mutable on its first write.
 */
package infor;

import java.util.List;

public final class ItemListMessage extends ProtoMessage<ItemListMessage, ItemListMessageBuilder> implements MessageLiteOrBuilder {
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    private ChoiceList<ItemValue> items = (ChoiceList<ItemValue>) (ChoiceList) ChoiceArrayList.EMPTY;

    static {
        ProtoMessage.registerDefaultInstance(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Requests are 1-based. For example, request 4 becomes 3 and yields a new empty message,
        // request 5 yields a new builder, and request 6 yields the default instance.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ItemListMessage();
            }
            if (i2 == 4) {
                return new ItemListMessageBuilder(null);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        Object[] objArr = {"", ItemValue.class};
        return new EncodedMessageInfo(DEFAULT_INSTANCE, "", objArr);
    }

    public final ItemValue getFirstItem() {
        // Needs at least one item in the list.
        return this.items.get(0);
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addItems(ItemListMessage message, ItemValue item) {
        ChoiceList<ItemValue> current = message.items;
        // The shared empty list starts out unmodifiable, so the first add swaps in a mutable copy,
        // and later adds reuse that copy.
        if (!current.isModifiable()) {
            message.items = ProtoMessage.mutableCopy(current);
        }
        message.items.add(item);
    }

    public final List<ItemValue> getItemsList() {
        return this.items;
    }

    public static ItemListMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
}

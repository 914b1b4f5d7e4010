/*
 * A protobuf-lite style message holding a repeated list of ItemProto plus a name, created and
 * updated times, and a count. Field presence is tracked in one bit field that the static setters
 * update. The item list is copy-on-write: it starts as a shared empty list, and each mutator first
 * calls ensureItemsIsMutable so the shared instance is never changed. The static default instance
 * is registered once at class load and also serves newBuilder.
 */
package infor;

import java.util.List;
import java.util.Objects;

public final class ItemListProto extends ProtoMessage<ItemListProto, ItemListBuilder> implements MessageLiteOrBuilder {
    private static final ItemListProto DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 name, 2 createdTime, 4 updatedTime, 8 count. The code shown sets these bits
     * and never clears them.
     */
    private int bitField;
    private int count;
    private long createdTime;
    /**
     * Shared immutable empty list until the first mutation replaces it with a private copy.
     */
    private ChoiceList<ItemProto> items = (ChoiceList<ItemProto>) (ChoiceList) ChoiceArrayList.EMPTY;
    private String name = "";
    private long updatedTime;

    static {
        ItemListProto repeatableGroups = new ItemListProto();
        DEFAULT_INSTANCE = repeatableGroups;
        ProtoMessage.registerDefaultInstance(ItemListProto.class, repeatableGroups);
    }

    public static ItemListBuilder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Replaces a non-modifiable list with a mutable copy; every mutator below calls this before
     * changing items.
     */
    public final void ensureItemsIsMutable() {
        ChoiceList<ItemProto> list = items;
        if (list.isModifiable()) return;
        this.items = ProtoMessage.mutableCopy(list);
    }

    @Override
    public final Object dynamicMethod(int n, Object object, Object object2) {
        switch (n - 1) {
            default: {
                return null;
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", ItemProto.class, "", "", "", ""};
                return new EncodedMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ItemListProto();
            }
            case 4: {
                return new ItemListBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
    }

    public final int getItemsCount() {
        return items.size();
    }

    public final ItemProto getItem(int index) {
        return items.get(index);
    }

    public static ItemListProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearItems(ItemListProto message) {
        // Resets to the shared empty list instead of clearing in place, so the next mutation
        // copies again.
        message.items = (ChoiceList<ItemProto>) (ChoiceList) ChoiceArrayList.EMPTY;
    }

    /**
     * Index n must lie within the current list size, and null items are rejected.
     */
    public static void setItem(ItemListProto message, int n, ItemProto item) {
        Objects.requireNonNull(item);
        message.ensureItemsIsMutable();
        message.items.set(n, item);
    }

    public static void addItem(ItemListProto message, ItemProto item) {
        Objects.requireNonNull(item);
        message.ensureItemsIsMutable();
        message.items.add(item);
    }

    public static void addAllItems(ItemListProto message, Iterable iterable) {
        message.ensureItemsIsMutable();
        ProtoCollections.addAll(iterable, message.items);
    }

    public static void removeItem(ItemListProto message, int n) {
        message.ensureItemsIsMutable();
        message.items.remove(n);
    }

    /**
     * A null name is rejected before bit 1 is set.
     */
    public static void setName(ItemListProto message, String string2) {
        Objects.requireNonNull(string2);
        message.bitField |= 1;
        message.name = string2;
    }

    public static void setCreatedTime(ItemListProto message, long l2) {
        message.bitField |= 2;
        message.createdTime = l2;
    }

    public static void setUpdatedTime(ItemListProto message, long l2) {
        message.bitField |= 4;
        message.updatedTime = l2;
    }

    public final boolean hasCount() {
        // Bit 8 marks count as present.
        return (bitField & 8) != 0;
    }

    public final int getCount() {
        return count;
    }

    public final List<ItemProto> getItemsList() {
        return items;
    }

    public final String getName() {
        return name;
    }

    public final boolean hasCreatedTime() {
        return (bitField & 2) != 0;
    }

    public final long getCreatedTime() {
        return createdTime;
    }

    public final boolean hasUpdatedTime() {
        return (bitField & 4) != 0;
    }

    public final long getUpdatedTime() {
        return updatedTime;
    }
}

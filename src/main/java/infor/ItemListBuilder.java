/*
 * Each instance starts from ItemListProto's shared default message, whatever token is passed.
 */
package infor;

/** Builder of ItemListProto messages. */
public final class ItemListBuilder extends MessageBuilder<ItemListProto, ItemListBuilder> {
    public ItemListBuilder(BuilderToken token) {
        super(ItemListProto.getDefaultInstance());
    }
}

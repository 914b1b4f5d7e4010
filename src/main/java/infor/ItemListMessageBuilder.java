/*
 * Each instance starts from ItemListMessage's shared default message, no matter which token is
 * passed.
 */
package infor;

/** Builder of ItemListMessage messages. */
public final class ItemListMessageBuilder extends MessageBuilder<ItemListMessage, ItemListMessageBuilder> {
    public ItemListMessageBuilder(BuilderToken token) {
        super(ItemListMessage.getDefaultInstance());
    }
}

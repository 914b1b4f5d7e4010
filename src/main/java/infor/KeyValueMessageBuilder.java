/*
 * Builder for KeyValueMessage; both constructors start from the message's shared default instance.
 */
package infor;

public final class KeyValueMessageBuilder extends
        MessageBuilder<KeyValueMessage, KeyValueMessageBuilder> {

    public KeyValueMessageBuilder() {
        super(KeyValueMessage.getDefaultInstance());
    }

    public KeyValueMessageBuilder(BuilderToken token) {
        super(KeyValueMessage.getDefaultInstance());
    }
}

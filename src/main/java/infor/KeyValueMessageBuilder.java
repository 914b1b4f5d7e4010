package infor;

public final class KeyValueMessageBuilder extends
        ProtoBuilder<KeyValueMessage, KeyValueMessageBuilder> {

    public KeyValueMessageBuilder() {
        super(KeyValueMessage.getDefaultInstance());
    }

    public KeyValueMessageBuilder(BuilderToken token) {
        super(KeyValueMessage.getDefaultInstance());
    }
}

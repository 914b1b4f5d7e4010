/*
 * A builder seeded with TextSettingsMessage's default instance, which MessageBuilder uses as its
 * starting message.
 */
package infor;

/** Builder of TextSettingsMessage messages. */
public final class TextSettingsMessageBuilder extends MessageBuilder<TextSettingsMessage, TextSettingsMessageBuilder> {
    public TextSettingsMessageBuilder(BuilderToken token) {
        super(TextSettingsMessage.getDefaultInstance());
    }
}

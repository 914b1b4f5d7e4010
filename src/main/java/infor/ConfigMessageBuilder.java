/*
 * Builder of ConfigMessage messages; it starts from the default instance and ignores the token.
 */
package infor;

/** Builder of ConfigMessage messages. */
public final class ConfigMessageBuilder extends MessageBuilder<ConfigMessage, ConfigMessageBuilder> {
    public ConfigMessageBuilder(BuilderToken token) {
        super(ConfigMessage.getDefaultInstance());
    }
}

/*
 * Builder of ConfigMessage2 messages; it starts from the default instance and ignores the token.
 */
package infor;

/** Builder of ConfigMessage2 messages. */
public final class ConfigMessage2Builder extends MessageBuilder<ConfigMessage2, ConfigMessage2Builder> {
    public ConfigMessage2Builder(BuilderToken token) {
        super(ConfigMessage2.getDefaultInstance());
    }
}

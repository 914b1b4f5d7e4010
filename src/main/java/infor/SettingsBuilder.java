/*
 * Builds SettingsProto messages; each builder starts from the default SettingsProto instance, and
 * the token is only taken as a constructor argument.
 */
package infor;

/** Builder of SettingsProto messages. */
public final class SettingsBuilder extends MessageBuilder<SettingsProto, SettingsBuilder> {
    public SettingsBuilder(BuilderToken token) {
        super(SettingsProto.getDefaultInstance());
    }
}

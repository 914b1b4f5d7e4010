package infor;

import org.json.JSONObject;

public class PasswordSettings extends SettingsJsonParser {

    public boolean editPassword;
    /**
     * The user may not change the settings (PreferencesFragment then disables the language
     * spinners); a missing readOnly key leaves it false.
     */
    public boolean readOnly;

    public PasswordSettings(JSONObject schema) {
        super(10);
        // A missing editPassword key leaves the setting false.
        this.editPassword = SettingsJsonParser.optBooleanOrDefault(schema, "editPassword", Boolean.FALSE);
        this.readOnly = SettingsJsonParser.optBooleanOrDefault(schema, "readOnly", Boolean.FALSE);
    }
}

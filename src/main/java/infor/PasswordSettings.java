package infor;

import org.json.JSONObject;

public class PasswordSettings extends SettingsJsonParser {

    public boolean editPassword;

    public PasswordSettings(JSONObject schema) {
        super(10);
        // A missing editPassword key leaves the setting false.
        this.editPassword = SettingsJsonParser.optBooleanOrDefault(schema, "editPassword", Boolean.FALSE);
    }
}

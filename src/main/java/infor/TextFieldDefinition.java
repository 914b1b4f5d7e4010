package infor;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class TextFieldDefinition extends FormControl {
    /** Height of the box in lines (multi-line and URL boxes). */
    public int lines = 1;

    public TextFieldDefinition(JSONObject settings) {

        String keyMaskRegExModifiers = null;
        String regexModifiers = null;

        // The type is set before any setting is read. It and the line count are the only state
        // this constructor keeps.
        type = FormControlType.TextField;
        if (settings.has("lines")) {
            lines = SettingsJsonParser.optIntegerOrDefault(settings, "lines", 1);
        }

        // The settings are read, but only the modifier expressions are used (compiled, not stored)
        if (settings.has("textFieldWidth")) {
            SettingsJsonParser.optInteger(settings, "textFieldWidth");
        }

        if (settings.has("validation")) {
            JSONObject validation = SettingsJsonParser.optJSONObject(settings, "validation");

            if (validation.has("keyMaskRegExModifiers")) {
                keyMaskRegExModifiers = SettingsJsonParser.optString(validation, "keyMaskRegExModifiers");
            }
            if (validation.has("keyMaskRegExPattern")) {
                SettingsJsonParser.optString(validation, "keyMaskRegExPattern");
            }
            if (validation.has("regexErrorText")) {
                SettingsJsonParser.optString(validation, "regexErrorText");
            }
            if (validation.has("regexModifiers")) {
                regexModifiers = SettingsJsonParser.optString(validation, "regexModifiers");
            }
            if (validation.has("regexPattern")) {
                SettingsJsonParser.optString(validation, "regexPattern");
            }

            // Only the modifier strings are compiled. A value that is not a valid regular
            // expression makes Pattern.compile throw PatternSyntaxException, so construction
            // fails.
            if (keyMaskRegExModifiers != null) {
                Pattern.compile(keyMaskRegExModifiers);
            }
            if (regexModifiers != null) {
                Pattern.compile(regexModifiers);
            }
        }
    }
}

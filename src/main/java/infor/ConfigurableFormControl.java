package infor;

import org.json.JSONObject;

/**
 * A URL text box of a form definition; more than one "lines" makes it multi-line.
 */
public class ConfigurableFormControl extends TextFieldDefinition {

    public ConfigurableFormControl(JSONObject settings) {
        super(settings);
        type = FormControlType.UrlTextView;
    }
}

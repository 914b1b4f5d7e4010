package infor;

import org.json.JSONObject;

/**
 * A multi-line text box of a form definition; "lines" gives its height in lines.
 */
public class JsonFormControl extends TextFieldDefinition {

    public JsonFormControl(JSONObject settings) {
        super(settings);
        type = FormControlType.TextView;
    }
}

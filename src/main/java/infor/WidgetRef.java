package infor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A parameter of a widget: its name and current value, sent to and read from the server as {name, value}.
 */
public class WidgetRef {
    public final String name;
    public String value;

    public WidgetRef(JSONObject json) throws JSONException {
        name = json.getString("name");
        value = json.isNull("value") ? null : json.getString("value");
    }

    /** True when the JSON param has this name and value. */
    public boolean matches(JSONObject json) throws JSONException {
        String otherValue = json.isNull("value") ? null : json.getString("value");
        return name.equals(json.getString("name")) && java.util.Objects.equals(value, otherValue);
    }

    /** {name, value} (a null value is left out). */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("value", value);
        } catch (JSONException e) {
            // put only throws for a non-finite number, which a String never is.
        }
        return json;
    }
}

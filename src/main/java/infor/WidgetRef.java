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

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("value", value);
        return json;
    }
}

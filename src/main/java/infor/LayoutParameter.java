package infor;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable layout item read from and written to JSON under fixed keys.
 */
public class LayoutParameter extends SettingsJsonParser implements Serializable {
    public String itemId;
    public Integer orientation;
    public Float childOrder;
    public String widget;
    public String network;
    public String parameterCaption;
    public String parameterName;

    public LayoutParameter() {
        super(10);
    }

    /**
     * Missing keys are filled through the superclass helpers: orientation defaults to 0 and
     * childOrder to null.
     */
    public static LayoutParameter fromJson(JSONObject obj) {
        LayoutParameter layout = new LayoutParameter();
        layout.itemId = optString(obj, "id");
        layout.orientation = optIntegerOrDefault(obj, "orientation", 0);
        layout.childOrder = optFloatOrDefault(obj, "childOrder", null);
        layout.widget = optString(obj, "widget");
        layout.network = optString(obj, "network");
        layout.parameterCaption = optString(obj, "parameterCaption");
        layout.parameterName = optString(obj, "parameterName");
        return layout;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        // org.json's put removes the key when given null, so null fields are left out of the
        // output. A JSONException is swallowed and the object is returned with the keys written so
        // far.
        try {
            obj.put("id", this.itemId);
            obj.put("orientation", this.orientation);
            obj.put("childOrder", this.childOrder);
            obj.put("widget", this.widget);
            obj.put("network", this.network);
            obj.put("parameterCaption", this.parameterCaption);
            obj.put("parameterName", this.parameterName);
        } catch (JSONException e) {
            // ignored
        }

        return obj;
    }
}

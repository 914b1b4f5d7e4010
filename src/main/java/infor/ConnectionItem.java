package infor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A content connection as kept in a stored connection list (SettingsStore), so the drawer can
 * show it while offline.
 */
public class ConnectionItem {
    public String id;
    public String displayName;
    public String url;
    public TransitionType type;
    public String iconName;
    public int sourceKind;

    public ConnectionItem(JSONObject json) {
        id = json.optString("id", null);
        displayName = json.optString("displayName", null);
        url = json.optString("url", null);
        type = TransitionType.fromString(json.optString("type", null));
        iconName = json.optString("iconName", null);
        sourceKind = json.optInt("sourceKind");
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("displayName", displayName);
            json.put("url", url);
            json.put("type", type == null ? null : type.name());
            json.put("iconName", iconName);
            json.put("sourceKind", sourceKind);
        } catch (JSONException e) {
            // Only non-finite numbers are refused, and there are none.
        }
        return json;
    }
}

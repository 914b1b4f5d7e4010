package infor;

import org.json.JSONObject;

/**
 * The common part of the layouting script's answers: success and validity, the place found for a shape, a
 * single neighbour that was filled, and the widgets pushed aside.
 */
public class JsonModelBase {
    public final boolean success;
    public final boolean valid;
    public final FilledNeighbour placement;
    public final FilledNeighbour singleNeighbour;
    public final FilledNeighbour[] pushedWidgets;

    public JsonModelBase(JSONObject json) {
        success = json.optBoolean("success", false);
        valid = json.optBoolean("valid", true);
        placement = parse(json.optJSONObject("placement"));
        singleNeighbour = parse(json.optJSONObject("singleNeighbour"));
        pushedWidgets = FilledNeighbour.parseArray(json.optJSONArray("pushedWidgets"));
    }

    public static FilledNeighbour parse(JSONObject json) {
        try {
            return json == null ? null : new FilledNeighbour(json);
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}

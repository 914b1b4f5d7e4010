package infor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shape the layouting script placed or moved: the widget it belongs to ("id"), its new bounds and whether it
 * fills the free room horizontally or vertically.
 */
public class FilledNeighbour extends HoveredShapeSkeleton {
    public final String widgetKey;
    public final String widgetId;
    public final boolean fillHorizontal;
    public final boolean fillVertical;

    public FilledNeighbour(JSONObject json) throws JSONException {
        super(json, 1);
        widgetKey = json.getString("id");
        widgetId = widgetKey;
        fillHorizontal = json.optBoolean("fillHorizontal", false);
        fillVertical = json.optBoolean("fillVertical", false);
    }

    /** A null array gives null. */
    public static FilledNeighbour[] parseArray(JSONArray array) {
        if (array == null) {
            return null;
        }
        try {
            FilledNeighbour[] result = new FilledNeighbour[array.length()];
            for (int i = 0; i < array.length(); i++) {
                result[i] = new FilledNeighbour(array.getJSONObject(i));
            }
            return result;
        } catch (JSONException e) {
            return null;
        }
    }
}

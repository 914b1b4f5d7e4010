package infor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The swapping part of the layouting script's answer while a shape is dragged: skipped when no swap happened,
 * otherwise the shapes that took each other's places.
 */
public class SwapResult {
    public final boolean skipped;
    public final FilledNeighbour[] swappedShapes;

    public SwapResult(JSONObject json) throws JSONException {
        skipped = json.getBoolean("skipped");
        swappedShapes = FilledNeighbour.parseArray(json.optJSONArray("swappedShapes"));
    }
}

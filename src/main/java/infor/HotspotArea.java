package infor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The free area under a dragged shape that the shape would fill if it stayed there (null shape when none).
 */
public class HotspotArea {
    public final HoveredShapeSkeleton shape;

    public HotspotArea(JSONObject json) throws JSONException {
        shape = json.isNull("shape") ? null : new HoveredShapeSkeleton(json.getJSONObject("shape"), 1);
    }
}

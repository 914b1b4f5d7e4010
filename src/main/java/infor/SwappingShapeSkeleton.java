/*
 * Drag state for a swap: reads from JSON the hovered shape's skeleton and the skeletons of shapes
 * pushed aside, each only when its key is present and not null, and reports its action as
 * SWAPPING.
 */
package infor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SwappingShapeSkeleton extends DragShapeState {

    public HoveredShapeSkeleton hoveredShapeSkeleton;

    public FilledNeighbour[] pushedShapesSkeletons;

    public SwappingShapeSkeleton(JSONObject jSONObject) throws JSONException {
        super(jSONObject);

        if (!jSONObject.isNull("hoveredShapeSkeleton")) {
            this.hoveredShapeSkeleton = new HoveredShapeSkeleton(jSONObject.getJSONObject("hoveredShapeSkeleton"), 1);
        }
        if (!jSONObject.isNull("pushedShapesSkeletons")) {
            JSONArray jSONArray = jSONObject.getJSONArray("pushedShapesSkeletons");
            // Sized from the JSON array; a malformed entry throws JSONException to the caller.
            this.pushedShapesSkeletons = new FilledNeighbour[jSONArray.length()];
            for (int i = 0; i < jSONArray.length(); i++) {
                this.pushedShapesSkeletons[i] = new FilledNeighbour(jSONArray.getJSONObject(i));
            }
        }
    }

    @Override
    public DragAction getAction() {
        return DragAction.SWAPPING;
    }
}

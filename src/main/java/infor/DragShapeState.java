/*
 * Base for drag states restored from JSON. The constructor reads a required resolved flag, an
 * optional skeleton of the dragged shape and optional fill flags. Each subclass reports which
 * DragAction it stands for.
 */
package infor;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DragShapeState {

    public boolean resolved;
    public HoveredShapeSkeleton draggedShapeSkeleton;
    public boolean horizontalFill;
    public boolean verticalFill;

    public enum DragAction {
        TILING,
        CUTTING,
        PUSHING,
        SWAPPING
    }

    public DragShapeState(JSONObject jsonObject) throws JSONException {
        this.resolved = jsonObject.getBoolean("resolved");

        if (!jsonObject.isNull("draggedShapeSkeleton")){
            JSONObject skeletonJsonObj = jsonObject.getJSONObject("draggedShapeSkeleton");
            // An empty object is treated like a missing one and leaves the skeleton null.
            draggedShapeSkeleton = skeletonJsonObj.length() > 0 ? new HoveredShapeSkeleton(skeletonJsonObj, 1) : null;

        }
        if (!jsonObject.isNull("fillAtributes")) {
            JSONObject fillAttributesJsonObj = jsonObject.getJSONObject("fillAtributes");
            // Once fillAtributes is present, draggedFill and both of its flags are mandatory, and
            // a missing one throws JSONException; without the key both fills stay false.
            JSONObject draggedFillJsonObj = fillAttributesJsonObj.getJSONObject("draggedFill");
            horizontalFill = draggedFillJsonObj.getBoolean("horizontal");
            verticalFill = draggedFillJsonObj.getBoolean("vertical");
        }
    }

    abstract public DragAction getAction();
}

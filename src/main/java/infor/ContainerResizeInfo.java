package infor;

import org.json.JSONObject;

/**
 * The layouting script's answer to a change of the dashboard container or of a shape: the container size it
 * settled on (dp), whether that size changed, and the shapes it moved.
 */
public class ContainerResizeInfo {
    public Integer containerWidth;
    public Integer containerHeight;
    public boolean sizeChanged;
    public FilledNeighbour[] movedShapes;

    public ContainerResizeInfo(JSONObject json) {
        if (json == null) {
            return;
        }
        if (json.has("containerWidth")) {
            containerWidth = json.optInt("containerWidth");
        }
        if (json.has("containerHeight")) {
            containerHeight = json.optInt("containerHeight");
        }
        sizeChanged = json.optBoolean("sizeChanged", false);
        movedShapes = FilledNeighbour.parseArray(json.optJSONArray("movedShapes"));
    }
}

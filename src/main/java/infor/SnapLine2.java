package infor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A snapping line the layouting script found while a shape moves: orientation 0 is a vertical line at a left
 * edge (position is x), 1 a horizontal line at a top edge (position is y); start and length run along the line.
 */
public class SnapLine2 {
    public final int orientation;
    public final int position;
    public final int start;
    public final int length;

    public SnapLine2(JSONObject json, int orientation) throws JSONException {
        this.orientation = orientation;
        position = json.getInt("position");
        start = json.getInt("start");
        length = json.getInt("end") - start;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SnapLine2)) {
            return false;
        }
        SnapLine2 other = (SnapLine2) o;
        return orientation == other.orientation && position == other.position && start == other.start && length == other.length;
    }

    @Override
    public int hashCode() {
        return ((orientation * 31 + position) * 31 + start) * 31 + length;
    }
}

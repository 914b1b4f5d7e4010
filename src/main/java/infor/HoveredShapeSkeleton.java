package infor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bounds of a shape (a widget) on the dashboard, in dp: left, top, width and height. The layouting script
 * sends them as {"left", "top", "width", "height"}, the keys WidgetModel.toSizeJson gives it.
 */
public class HoveredShapeSkeleton {
    public int left;
    public int top;
    public int width;
    public int height;

    public HoveredShapeSkeleton(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public HoveredShapeSkeleton(HoveredShapeSkeleton other) {
        this(other.left, other.top, other.width, other.height);
    }

    /**
     * @param scale multiplies the script's values (1 keeps them)
     */
    public HoveredShapeSkeleton(JSONObject json, int scale) throws JSONException {
        this(json.getInt("left") * scale, json.getInt("top") * scale, json.getInt("width") * scale, json.getInt("height") * scale);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("left", left);
        json.put("top", top);
        json.put("width", width);
        json.put("height", height);
        return json;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HoveredShapeSkeleton)) {
            return false;
        }
        HoveredShapeSkeleton other = (HoveredShapeSkeleton) o;
        return left == other.left && top == other.top && width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + width) * 31 + height;
    }

    @Override
    public String toString() {
        return "[" + left + ", " + top + ", " + width + " x " + height + "]";
    }
}

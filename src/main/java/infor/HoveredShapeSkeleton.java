package infor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bounds of a shape (a widget) on the dashboard, in dp: left (x), top (y), width and height. The layouting
 * script sends them as {"x", "y", "width", "height"}.
 */
public class HoveredShapeSkeleton {
    public int x;
    public int y;
    public int width;
    public int height;

    public HoveredShapeSkeleton(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public HoveredShapeSkeleton(HoveredShapeSkeleton other) {
        this(other.x, other.y, other.width, other.height);
    }

    /**
     * @param scale multiplies the script's values (1 keeps them)
     */
    public HoveredShapeSkeleton(JSONObject json, int scale) throws JSONException {
        this(json.getInt("x") * scale, json.getInt("y") * scale, json.getInt("width") * scale, json.getInt("height") * scale);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("x", x);
        json.put("y", y);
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
        return x == other.x && y == other.y && width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return ((x * 31 + y) * 31 + width) * 31 + height;
    }

    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + width + " x " + height + "]";
    }
}

package infor;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * A shape in an operation result of the layouting script (read with Gson).
 */
public class FilledShape {
    @SerializedName("id")
    private String id;
    @SerializedName("left")
    private int x;
    @SerializedName("top")
    private int y;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public FilledShape() {
    }

    /** Reads the same keys as Gson does: id, left, top, width, height. */
    public FilledShape(JSONObject json) {
        id = json.optString("id", null);
        x = json.optInt("left");
        y = json.optInt("top");
        width = json.optInt("width");
        height = json.optInt("height");
    }

    public String getId() {
        return id;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

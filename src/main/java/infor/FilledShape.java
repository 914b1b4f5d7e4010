package infor;

import com.google.gson.annotations.SerializedName;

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

/*
 * Gson maps the JSON filledShapes array into this holder, which only exposes it.
 */
package infor;

import com.google.gson.annotations.SerializedName;

public class ShapesContainer
{
    public FilledShape[] getFilledShapes() {
        return filledShapes;
    }

    @SerializedName("filledShapes")
    private FilledShape[] filledShapes;
}

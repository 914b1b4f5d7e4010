package infor;

import org.json.JSONObject;

/**
 * The result of tiling a dragged shape into the layout: whether the tile fitted.
 */
public class TilingResult {
    public final boolean isTileFitted;

    public TilingResult(JSONObject json) {
        isTileFitted = json.optBoolean("isTileFitted", false);
    }
}

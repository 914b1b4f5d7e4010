package infor;

import org.json.JSONObject;

/**
 * Tiling in a grid-like layout (operation kind 1).
 */
public class GridTilingResult extends TilingResult {
    public GridTilingResult(JSONObject json) {
        super(json);
    }
}

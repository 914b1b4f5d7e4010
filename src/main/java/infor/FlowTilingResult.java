package infor;

import org.json.JSONObject;

/**
 * Tiling in a flowing layout (operation kind 2).
 */
public class FlowTilingResult extends TilingResult {
    public FlowTilingResult(JSONObject json) {
        super(json);
    }
}

/*
 * Parses a layout action from JSON: whether the model stayed unchanged, the operation type, an
 * optional tiling result chosen by that type, and the required hotspot area.
 */
package infor;

import org.json.JSONException;
import org.json.JSONObject;

public class LayoutOperation extends AutomaticAction {

    public final HotspotArea hotspotArea;
    public final int operationType;
    public final TilingResult tilingResult;
    /** True when the operation left every shape where it was. */
    public final boolean isModelUnchanged;

    public LayoutOperation(JSONObject actionJson) throws JSONException {
        super(actionJson);
        isModelUnchanged = actionJson.optBoolean("isModelUnchanged", false);
        int[] types = SaveModeResolver.layoutOperationTypeValues();
        // The raw value is reduced modulo the table length; e.g. with 4 types, 5 selects index 1.
        // A negative value gives a negative index and throws.
        operationType = types[actionJson.getInt("operationType") % types.length];
        if (actionJson.isNull("tilingOperationResult")) {
            tilingResult = null;
        } else {
            // The resolved kind picks the parser: 1 grid, 2 flow. Any other kind leaves no tiling
            // result even when the JSON holds one.
            int resolveKind = SaveModeResolver.resolveKind(operationType);
            if (resolveKind == 1) {
                tilingResult = new GridTilingResult(actionJson.getJSONObject("tilingOperationResult"));
            } else if (resolveKind != 2) {
                tilingResult = null;
            } else {
                tilingResult = new FlowTilingResult(actionJson.getJSONObject("tilingOperationResult"));
            }
        }
        // getJSONObject throws JSONException when hotspotArea is absent, so such actions fail to
        // parse.
        hotspotArea = new HotspotArea(actionJson.getJSONObject("hotspotArea"));
    }
}

/*
 * Reads a snapping result from JSON: the optional pushed shapes and candidate position first, then
 * the required collision flag, snap flag and snap lines. Parsing stops at the first JSONException,
 * which is swallowed, so every field after the failing key keeps its default.
 */
package infor;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SnappingInfo {
    public FilledNeighbour candidatePosition;
    public boolean candidateInCollision;
    public FilledNeighbour[] pushedShapes;
    public Set<SnapLine2> snappingLines;
    public boolean wasSnapped;

    public SnappingInfo(JSONObject jSONObject) {
        try {
            // A missing or null key leaves the field null rather than an empty array.
            if (!jSONObject.isNull("pushedShapes")) {
                JSONArray jSONArray = jSONObject.getJSONArray("pushedShapes");
                this.pushedShapes = new FilledNeighbour[jSONArray.length()];
                for (int i = 0; i < jSONArray.length(); i++) {
                    this.pushedShapes[i] = new FilledNeighbour(jSONArray.getJSONObject(i));
                }
            }
            if (!jSONObject.isNull("dragedShapeCandidatePosition")) {
                this.candidatePosition = new FilledNeighbour(jSONObject.getJSONObject("dragedShapeCandidatePosition"));
            }
            // From here on the keys are required; without isCandidatePositionInCollision, both
            // booleans stay false and snappingLines stays null.
            this.candidateInCollision = jSONObject.getBoolean("isCandidatePositionInCollision");
            JSONObject jSONObject2 = jSONObject.getJSONObject("snappingResult");
            this.wasSnapped = jSONObject2.getBoolean("wasSnapped");
            this.snappingLines = ShapeSnapInfo.parseSnapLines(jSONObject2.getJSONObject("snappingLines"));
        } catch (JSONException unused) {
        }
    }
}

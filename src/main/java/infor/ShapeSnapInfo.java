/*
 * Parses a shape's snapping data from JSON: a set of snap lines from the left and top arrays of
 * the snapLines object, and an array of filled neighbours. Absent or null keys leave the matching
 * field null.
 */
package infor;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShapeSnapInfo extends JsonModelBase {

    public Set<SnapLine2> snapLines;

    public FilledNeighbour[] filledNeighbours;

    public ShapeSnapInfo(JSONObject jsonObject) {
        super(jsonObject);


        try {

            if (!jsonObject.isNull("snapLines")) {
                this.snapLines = ShapeSnapInfo.parseSnapLines(jsonObject.getJSONObject("snapLines"));
            }

            if (!jsonObject.isNull("filledNeighbours")) {
                JSONArray filledNeighbours = jsonObject.getJSONArray("filledNeighbours");
                // Sized from the JSON array so slot i holds element i.
                this.filledNeighbours = new FilledNeighbour[filledNeighbours.length()];
                for (int i = 0; i < filledNeighbours.length(); i++) {
                    this.filledNeighbours[i] = new FilledNeighbour(filledNeighbours.getJSONObject(i));
                }
            }

        } catch (Throwable th) {
            // Any failure, checked or not, leaves the constructor unwrapped.
            throw sneakyThrow(th);
        }
    }

    public static Set<SnapLine2> parseSnapLines(JSONObject jsonObject) {
        try {

            // A HashSet drops lines that SnapLine2 considers equal, so duplicates across both
            // arrays collapse to one.
            Set<SnapLine2> snapLines = new HashSet<>();
            if (!jsonObject.isNull("left")) {
                JSONArray leftArray = jsonObject.getJSONArray("left");
                for (int i = 0; i < leftArray.length(); i++) {
                    // The second argument marks the side: 0 for entries from left, 1 for entries
                    // from top.
                    snapLines.add(new SnapLine2(leftArray.getJSONObject(i), 0));
                }
            }

            if (!jsonObject.isNull("top")) {
                JSONArray topArray = jsonObject.getJSONArray("top");
                for (int i = 0; i < topArray.length(); i++) {
                    snapLines.add(new SnapLine2(topArray.getJSONObject(i), 1));
                }
            }

            return snapLines;
        } catch (JSONException e) {
            // One malformed entry discards all lines and returns null, so the constructor then
            // leaves snapLines null.
            return null;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Builds a PathShape from JSON and fills placeholderContents with one PlaceholderContent for each
 * element of the placeholderContents array.
 */
package infor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceholderContentsLayout extends PathShape {

    public PlaceholderContent[] placeholderContents;

    public PlaceholderContentsLayout(JSONObject jsonObject) {
        super(10);

        if(jsonObject.has("type"))
        {
            PathShape.optString(jsonObject, "type");
        }
        // Without this key placeholderContents stays null rather than empty, so readers must check
        // for null.
        if (jsonObject.has("placeholderContents"))
        {
            JSONArray placeholderContensJsonArray = PathShape.optJSONArray(jsonObject,"placeholderContents");
            // The array is sized up front, so if an entry fails to parse, that slot and every
            // later one stay null while earlier slots keep their parsed values.
            placeholderContents = new PlaceholderContent[placeholderContensJsonArray.length()];

            try {
                for (int i = 0; i < placeholderContensJsonArray.length(); i++)
                {
                    placeholderContents[i] = new PlaceholderContent(placeholderContensJsonArray.getJSONObject(i));
                }

            } catch (JSONException e) {
                // parsing stops at the first invalid entry
            }
        }
        if(jsonObject.has("viewConfiguration"))
        {
            PathShape.optString(jsonObject, "viewConfiguration");
        }
    }

}

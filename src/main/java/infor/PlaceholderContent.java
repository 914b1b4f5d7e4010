package infor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of form controls of a connection's settings form, and where the group goes (its save
 * mode: 3 before the authentication fields, 4 after them).
 */
public class PlaceholderContent {
    public int saveMode;
    public final List<FormControl> controls = new ArrayList<>();

    public PlaceholderContent(JSONObject json) throws JSONException {
        saveMode = json.optInt("saveMode");
        JSONArray items = json.optJSONArray("controls");
        for (int i = 0; items != null && i < items.length(); i++) {
            controls.add(FormControl.fromJson(items.getJSONObject(i), i));
        }
    }
}

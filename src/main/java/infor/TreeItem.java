/*
 * Builds a tree of items from JSON, each with a caption, a key, and leaf and selectable flags;
 * leaf defaults to false and selectable to true. Each object in the children array is parsed by a
 * recursive constructor call. children stays null when the key is missing or its string form is
 * "null".
 */
package infor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TreeItem extends SettingsJsonParser {
    public String caption, key;
    public boolean leaf;
    public List<TreeItem> children;
    public boolean selectable;
    public TreeItem(JSONObject jsonObject) {
        super(10);
        this.caption = SettingsJsonParser.optString(jsonObject, "caption");
        this.key = SettingsJsonParser.optString(jsonObject, "key");
        this.leaf = SettingsJsonParser.optBooleanOrDefault(jsonObject, "leaf", Boolean.FALSE);
        this.selectable = SettingsJsonParser.optBooleanOrDefault(jsonObject, "selectable", Boolean.TRUE);
        // A children key holding "null" is treated like a missing key, so a list is created only
        // for real arrays.
        if (jsonObject.has("children") && !SettingsJsonParser.optString(jsonObject, "children").equals("null")) {
            this.children = new ArrayList<>();
            JSONArray children = SettingsJsonParser.optJSONArray(jsonObject, "children");
            try {
                int index = children.length();
                for (int i = 0; i < index; i++) {
                    TreeItem treeItem = new TreeItem(children.getJSONObject(i));
                    this.children.add(treeItem);
                }
            } catch (JSONException jSONException) {
            }
        }
    }
}

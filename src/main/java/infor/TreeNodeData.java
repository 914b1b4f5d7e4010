/*
 * A tree node read from JSON by Gson, with serialized fields for id, text, state and children.
 * Transient fields hold runtime data that Gson skips: a name, a descendant count and a parent
 * link. addDescendants pushes count changes up through every ancestor.
 */
package infor;

import com.google.gson.annotations.SerializedName;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TreeNodeData {
    @SerializedName(value="areChildrenTrimmed") private boolean childrenTrimmed;
    @SerializedName(value="children") private TreeNodeData[] children;
    @SerializedName(value="expanded") private boolean expanded;
    @SerializedName(value="id") private String id;
    @SerializedName(value="indent") private int indent;
    /**
     * Reads the JSON key "levelInfor" into level.
     */
    @SerializedName(value="levelInfor") private int level;
    @SerializedName(value="text") private String text;
    @SerializedName(value="uniqueName") private String uniqueName;
    @SerializedName(value="leaf") private boolean leaf;
    @SerializedName(value="checked") private boolean checked;
    /**
     * Transient, so Gson neither reads nor writes it; it is set at runtime.
     */
    public transient String name;
    public transient int descendantCount;
    public transient TreeNodeData parent;

    public TreeNodeData() {
        descendantCount = 0;
    }

    /**
     * Adds n to each ancestor's count but not to this node's own, walking up to the root. For
     * root, a, b in a chain, b.addDescendants(2) adds 2 to a and to root. A negative n subtracts.
     */
    public void addDescendants(int n) {
        TreeNodeData parentNode = parent;
        if (parentNode != null) {
            parentNode.descendantCount = parentNode.descendantCount + n;
            parentNode.addDescendants(n);
        }
    }

    public TreeNodeData[] getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setChecked(boolean bl) {
        checked = bl;
    }

    public void setChildren(TreeNodeData ... treeNodeDataArray) {
        children = treeNodeDataArray;
    }

    /**
     * Replaces children with nodes parsed from the "children" array; parent links and counts on
     * the new nodes are not set here.
     */
    public void loadChildren(JSONObject object) {
        try {
            JSONArray jSONArray = object.getJSONArray("children");
            this.setChildren(AppUtils.getGson().fromJson(jSONArray.toString(), TreeNodeData[].class));
        }
        catch (JSONException e) {
            // without a "children" array the current children stay
        }
    }
}

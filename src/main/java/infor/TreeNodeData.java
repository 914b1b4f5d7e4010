package infor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TreeNodeData {
    @JsonKey(value="areChildrenTrimmed") private boolean childrenTrimmed;
    @JsonKey(value="children") private TreeNodeData[] children;
    @JsonKey(value="expanded") private boolean expanded;
    @JsonKey(value="id") private String id;
    @JsonKey(value="indent") private int indent;
    @JsonKey(value="levelInfor") private int level;
    @JsonKey(value="text") private String text;
    @JsonKey(value="uniqueName") private String uniqueName;
    @JsonKey(value="leaf") private boolean leaf;
    @JsonKey(value="checked") private boolean checked;
    public transient String name;
    public transient int descendantCount;
    public transient TreeNodeData parent;

    public TreeNodeData() {
        descendantCount = 0;
    }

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

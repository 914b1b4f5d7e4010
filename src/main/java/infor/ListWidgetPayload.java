/*
 * Read-only data class that Gson fills from the JSON keys named in @SerializedName. It has no
 * setters, so its values come only from deserialization, and a key missing from the JSON leaves
 * its field null, false or 0.
 */
package infor;

import com.google.gson.annotations.SerializedName;

public class ListWidgetPayload {

    @SerializedName("listId")
    private String listId;

    @SerializedName("widgetId")
    private int widgetId;

    /**
     * The JSON key isMultiselectOn differs from the field name, so this annotation is what links
     * the two.
     */
    @SerializedName("isMultiselectOn")
    private boolean multiselectOn;

    @SerializedName("trimmed")
    private boolean trimmed;

    @SerializedName("initialList")
    private TreeNodeData[] initialList;

    @SerializedName("selectedNodes")
    private String[] selectedNodes;

    @SerializedName("actionToken")
    private String actionToken;

    public String getActionToken() {
        return this.actionToken;
    }

    public TreeNodeData[] getInitialList() {
        return this.initialList;
    }

    public String getListId() {
        return this.listId;
    }

    /**
     * Returns the array itself, so changes made by the caller show up in this object.
     */
    public String[] getSelectedNodes() {
        return this.selectedNodes;
    }

    public int getWidgetId() {
        return this.widgetId;
    }

    public boolean isMultiselectOn() {
        return this.multiselectOn;
    }
}

package infor;

/**
 * Filled from JSON by key. Note that "isMultiselectOn" maps to multiselectOn.
 */
public class ListWidgetPayload {

    @SerializedField("listId")
    private String listId;

    @SerializedField("widgetId")
    private int widgetId;

    @SerializedField("isMultiselectOn")
    private boolean multiselectOn;

    @SerializedField("trimmed")
    private boolean trimmed;

    @SerializedField("initialList")
    private TreeNodeData[] initialList;

    @SerializedField("selectedNodes")
    private String[] selectedNodes;

    @SerializedField("actionToken")
    private String actionToken;

    public String getActionToken() {
        return this.actionToken;
    }

    /**
     * Array getters return the stored arrays, so callers share and can modify them.
     */
    public TreeNodeData[] getInitialList() {
        return this.initialList;
    }

    public String getListId() {
        return this.listId;
    }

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

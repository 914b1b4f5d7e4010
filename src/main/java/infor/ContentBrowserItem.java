package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.content.browser.node.TemplateNode;
import com.branerix.dashboards.dashboard.widget.ReportWidget;

import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to open a content item (dashboard, offline view, PDF, widget) together with the
 * callback waiting for the outcome. {@link ItemData#kind}: 0 an item, 2 the startup dashboard,
 * 3 an item opened without the busy message, 4 a new dashboard, 5 an item opened with a state.
 */
public class ContentBrowserItem {

    /** What is to be opened. */
    public static class ItemData {
        public int kind;
        public UniqueItemIdentifier identifier;
        public String name;
        public String iconKey;
        public ContentType contentType = ContentType.Dashboard;
        public DashboardOpenReason category;
        public boolean openDashboardProperties;
        public JSONObject extraJson;
        public JSONObject json;
        public String linkExtension;
        public String query;
        public ReportWidget widgetTemplate;
        /** Set once the dashboard of this item is shown. */
        public boolean flagged;
    }

    /** The callback told about the outcome; may be null. */
    public static class CallbackHolder {
        public TaskCallback callback;
    }

    public ItemData data = new ItemData();

    public final CallbackHolder callbackHolder = new CallbackHolder();

    public static ContentBrowserItem fromNode(ContentBrowserNode node, DashboardOpenReason reason) {
        ContentBrowserItem item = new ContentBrowserItem();
        ItemData data = item.data;
        data.identifier = node.getUniqueItemIdentifier();
        data.name = node.getName();
        data.iconKey = node.getNodeIconKey();
        data.contentType = node.getContentType();
        data.query = node.getQuery();
        data.category = reason;
        if (node instanceof TemplateNode) {
            data.widgetTemplate = ((TemplateNode) node).getTemplateObject();
        }
        return item;
    }

    /** A node opened with the state a widget handed over. */
    public static ContentBrowserItem fromContentNode(ContentBrowserNode node, JSONObject widgetState, DashboardOpenReason reason) {
        ContentBrowserItem item = fromNode(node, reason);
        item.data.kind = 5;
        item.data.extraJson = widgetState;
        return item;
    }

    /** A dashboard opened by its unique name from a plugin, with the plugin's parameters. */
    public static ContentBrowserItem fromJumpPlugin(String workflowName, String uniqueName, ContentConnection2 connection, Map<String, ?> parameters) {
        ContentBrowserItem item = new ContentBrowserItem();
        ItemData data = item.data;
        data.identifier = new UniqueItemIdentifier(null, uniqueName, connection.getUniqueName());
        data.name = workflowName;
        data.category = DashboardOpenReason.JUMP_PLUGIN;
        data.extraJson = parameters == null ? null : new JSONObject(parameters);
        return item;
    }

    /** A new dashboard whose outcome goes to the given callback. */
    public static ContentBrowserItem forPendingCallback(TaskCallback<Void> callback) {
        ContentBrowserItem item = new ContentBrowserItem();
        item.data.kind = 4;
        item.data.category = DashboardOpenReason.JUMP_PLUGIN;
        item.callbackHolder.callback = callback;
        return item;
    }

    public static ContentBrowserItem fromJson(JSONObject json, DashboardOpenReason reason) {
        ContentBrowserItem item = new ContentBrowserItem();
        ItemData data = item.data;
        data.identifier = new UniqueItemIdentifier(AppUtils.getJsonString(json, "id"), AppUtils.getJsonString(json, "uniqueName"),
                AppUtils.getJsonString(json, "connectionUniqueName"));
        data.name = AppUtils.getJsonString(json, "name");
        data.iconKey = AppUtils.getJsonString(json, "iconCls");
        data.contentType = ContentType.fromName(json.optString("type", ContentType.Dashboard.serverName));
        data.query = AppUtils.getJsonString(json, "query");
        data.category = reason;
        return item;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", data.identifier.guid);
        json.put("uniqueName", data.identifier.uniqueName);
        json.put("connectionUniqueName", data.identifier.connectionUniqueName);
        json.put("name", data.name);
        json.put("iconCls", data.iconKey);
        json.put("type", data.contentType.serverName);
        json.put("query", data.query);
        return json;
    }

    public String getGuid() {
        return data.identifier == null ? null : data.identifier.guid;
    }

    public String getUniqueName() {
        return data.identifier == null ? null : data.identifier.uniqueName;
    }

    /**
     * The content connection the item belongs to, or null when the session has none of that name.
     */
    public ContentConnection2 resolveContent() {
        if (data.identifier == null) {
            // a new dashboard belongs to the session's connection
            return SessionManager.getInstance().dashboardState.homeContent;
        }
        return SessionManager.getInstance().dashboardState.findContentByGuidOrUniqueName(data.identifier.connectionUniqueName);
    }

    public void markSuccess() {
        TaskCallback callback = callbackHolder.callback;
        callbackHolder.callback = null;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void cancelCallback() {
        TaskCallback callback = callbackHolder.callback;
        callbackHolder.callback = null;
        if (callback != null) {
            callback.onCancelled();
        }
    }

    public void failCallback(ApiError error) {
        TaskCallback callback = callbackHolder.callback;
        callbackHolder.callback = null;
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContentBrowserItem)) return false;
        ContentBrowserItem that = (ContentBrowserItem) o;
        return Objects.equals(data.identifier, that.data.identifier) && data.contentType == that.data.contentType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(data.identifier, data.contentType);
    }
}

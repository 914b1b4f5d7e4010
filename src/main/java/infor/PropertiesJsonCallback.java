package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import org.json.JSONObject;

/**
 * Outcome of saving a node's name, unique name and description: the node takes the values the
 * server answers, the recents and favorites follow its name, then the delegate is told.
 */
public class PropertiesJsonCallback implements TaskCallback<Object> {
    public final ContentBrowserNode node;
    public final TaskCallback<ContentBrowserNode> delegate;

    public PropertiesJsonCallback(ContentBrowserNode node, TaskCallback<ContentBrowserNode> delegate) {
        this.node = node;
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Object result) {
        JSONObject data = result instanceof JSONObject ? SettingsJsonParser.optJSONObject((JSONObject) result, "data") : null;
        if (data != null) {
            node.updateFromJSON(data);
        }
        if (node.getContentConnection() != null) {
            node.getContentConnection().persistNodeName(node);
        }
        delegate.onSuccess(node);
    }

    @Override
    public void onError(ApiError error) {
        delegate.onError(error);
    }

    @Override
    public void onCancelled() {
        delegate.onCancelled();
    }
}

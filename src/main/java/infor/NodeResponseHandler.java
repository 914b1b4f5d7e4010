package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;

import org.json.JSONObject;

/**
 * Reads the one node a connection fetched by id ("data" of the answer) into the connection and
 * hands it on (null when the answer holds none).
 */
public final class NodeResponseHandler implements TaskCallback<Object> {
    public final TaskCallback<ContentBrowserNode> callback;
    public final ContentConnection2 connection;

    public NodeResponseHandler(TaskCallback<ContentBrowserNode> callback, ContentConnection2 connection) {
        this.callback = callback;
        this.connection = connection;
    }

    @Override
    public void onSuccess(Object result) {
        JSONObject data = SettingsJsonParser.optJSONObject((JSONObject) result, "data");
        ContentBrowserNode node = data == null ? null : ContentBrowserNode.createFromJSONInConnection(data, connection);
        callback.onSuccess(node);
    }

    @Override
    public void onError(ApiError error) {
        callback.onError(error);
    }

    @Override
    public void onCancelled() {
        callback.onCancelled();
    }
}

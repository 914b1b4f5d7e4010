/*
 * Receives the result of one copy request. Every outcome is reported to the optional mapping first
 * and then to the callback, so the mapping learns the source id before the dialog counts the step.
 * On success the new node is inserted into the connection before either of them hears.
 */
package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.model.Identifier;

import org.json.JSONObject;

/**
 * Outcome of copying one node: the copy answered by the server joins the destination folder, the
 * mapping hears which source node is done, and the dialog's callback counts the step.
 */
public class CopyNodeCallback implements Callback<Object> {
    public final OperationHandler handler;
    public final ContentBrowserNode destination;
    public final ContentConnection2 connection;
    public final StateMachineListener<Identifier, Identifier, Identifier> mapping;
    public final Identifier source;
    public final TaskCallback<Object> callback;

    public CopyNodeCallback(OperationHandler handler, ContentBrowserNode destination, ContentConnection2 connection,
                            StateMachineListener<Identifier, Identifier, Identifier> mapping, Identifier source,
                            TaskCallback<Object> callback) {
        this.handler = handler;
        this.destination = destination;
        this.connection = connection;
        this.mapping = mapping;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to JSONObject. A response without a data object inserts nothing but
        // is still reported as a success.
        JSONObject data = SettingsJsonParser.optJSONObject((JSONObject) result, "data");
        if (data != null) {
            // With no destination the copy is built at connection level; otherwise it is built as
            // a child of the destination.
            ContentBrowserNode copy = destination == null
                    ? ContentBrowserNode.createFromJSONInConnection(data, connection)
                    : ContentBrowserNode.createFromJSONInParent(data, destination, connection);
            connection.insertChild(copy, true, null);
        }
        // mapping may be null; then only the callback hears the outcome.
        if (mapping != null) {
            mapping.onState(source);
        }
        callback.onSuccess(result);
    }

    @Override
    public void onError(ApiError error) {
        if (mapping != null) {
            // Each outcome calls a different listener method with the same source id: success
            // onState, error onEvent, cancel onContext.
            mapping.onEvent(source);
        }
        callback.onError(error);
    }

    @Override
    public void onCancelled() {
        if (mapping != null) {
            mapping.onContext(source);
        }
        callback.onCancelled();
    }
}

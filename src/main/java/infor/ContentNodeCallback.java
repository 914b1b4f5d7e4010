/*
 * Relays the outcome of a content-node request to a downstream callback, telling an optional state
 * listener first. On success it parses the result's "data" object into a node under the stored
 * parent. It registers that node on the connection and then forwards the raw result. A JSON
 * failure is shown as a toast and reported to the callback as an error. Cancellation and API
 * errors notify the listener with the stored identifier before passing straight through.
 */
package infor;

import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.model.Identifier;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentNodeCallback implements TaskCallback<Object> {
    public final ContentBrowserNode parentNode;
    public final ContentConnection2 connection;
    public final StateMachineListener listener;
    public final Identifier identifier;
    public final TaskCallback callback;

    /**
     * The loader argument is accepted but not kept in any field.
     */
    public ContentNodeCallback(NodeLoader loader, ContentBrowserNode contentBrowserNode, ContentConnection2 contentConnection2, StateMachineListener stateMachineListener, Identifier identifier, TaskCallback taskCallback) {
        this.identifier = identifier;
        this.parentNode = contentBrowserNode;
        this.connection = contentConnection2;
        this.listener = stateMachineListener;
        this.callback = taskCallback;
    }

    public void onCancelled() {
        StateMachineListener stateMachineListener = this.listener;
        if (stateMachineListener != null) {
            // Cancellation reports through onContext, while both error paths below use onEvent.
            stateMachineListener.onContext(this.identifier);
        }
        this.callback.onCancelled();
    }

    public void onError(ApiError apiError) {
        StateMachineListener stateMachineListener = this.listener;
        if (stateMachineListener != null) {
            stateMachineListener.onEvent(this.identifier);
        }
        this.callback.onError(apiError);
    }

    public void onSuccess(Object result) {
        try {
            // The result is cast to JSONObject; only JSONException is caught, so a result of
            // another type throws ClassCastException out of this method.
            this.connection.putNode(ContentBrowserNode.createFromJSONInParent(((JSONObject) result).getJSONObject("data"), this.parentNode, this.connection));
            StateMachineListener stateMachineListener = this.listener;
            if (stateMachineListener != null) {
                stateMachineListener.onState(this.identifier);
            }
            // The listener hears onState only after the node is stored, and the callback receives
            // the original unparsed result, not the built node.
            this.callback.onSuccess(result);
        } catch (JSONException e) {
            JSONException e2 = e;
            AppUtils.showToastMessage(e2.getLocalizedMessage(), 1);
            StateMachineListener stateMachineListener2 = this.listener;
            if (stateMachineListener2 != null) {
                stateMachineListener2.onEvent(this.identifier);
            }
            // The listener is told before the error reaches the callback, matching the order used
            // in onError.
            JsonErrors.reportJsonError(e2, this.callback);
        }
    }
}

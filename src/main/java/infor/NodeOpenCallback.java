/*
 * Wraps an optional TaskCallback for a node-opening request, forwarding cancellation and errors
 * unchanged. On success the result is cast to a ContentBrowserNode, and the inner callback
 * receives only whether that node was non-null. Then, when both a current activity and the node
 * exist, the activity shows a busy message with the node's name. It reloads with a LaunchCallback
 * that carries the node's guid, its unique name and the stored params.
 */
package infor;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import com.branerix.dashboards.dashboard.model.Identifier;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.util.Map;

public class NodeOpenCallback implements TaskCallback {
	public final TaskCallback callback;
	public final Map params;
	public final boolean replaceExisting;
		
	public NodeOpenCallback(WidgetFragment target, TaskCallback callback, Map params, boolean replaceExisting) {
		this.callback = callback;
		this.params = params;
		this.replaceExisting = replaceExisting;
	}

	@Override
	public void onCancelled() {
		if (callback != null) {
			callback.onCancelled();
		}
	}

	@Override
	public void onError(ApiError error) {
		if (callback != null) {
			callback.onError(error);
		}
	}

	@Override
	public void onSuccess(Object obj) {
		Identifier node = (ContentBrowserNode) obj;
		if(callback != null) {
			callback.onSuccess(node != null);
		}

		ApplicationActivity activity = ApplicationState.getCurrentApplicationActivity();
		if(activity != null && node != null) {
			Map params = this.params;
			boolean replaceExisting = this.replaceExisting;
			String nodeId = node.getGuid();
			String appId = node.getUniqueName();
			activity.showBusyMessage(node.getName());
			// A replaceExisting of true passes false, and false passes null.
			activity.reloadWithCallback(replaceExisting ? false : null, new LaunchCallback(activity, nodeId, appId, params));
		}
	}
}

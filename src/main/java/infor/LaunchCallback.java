/*
 * After a preceding task succeeds, starts loading a dashboard for a named workflow target in the
 * activity. It colors the content from the session's home connection and builds a
 * DashboardLoadTask. It stores a canceller for that task on the activity and observes the task's
 * LiveData result with the activity as lifecycle owner.
 */
package infor;

import androidx.lifecycle.LiveData;

import com.branerix.dashboards.workspace.ApplicationActivity;

import java.util.Map;
import java.util.Set;

public class LaunchCallback implements TaskCallback {
	public final ApplicationActivity activity;
	public final String uniqueName;
	public final Map parameters;
	public final String workflowName;
	public LaunchCallback(final ApplicationActivity activity, final String workflowName, final String uniqueName, final Map parameters) {
		this.activity = activity;
		this.workflowName = workflowName;
		this.uniqueName = uniqueName;
		this.parameters = parameters;
	}
	@Override
	public void onSuccess(final Object value) {
		final ApplicationActivity activity = this.activity;
		final ContentConnection2 contentConnection = activity.session.homeContent;
		activity.setContentColor(contentConnection);
		// The map stays null unless feature 13 is enabled, in which case the unique name and
		// parameters are passed to the item.
		java.util.LinkedHashMap<String, Object> convertedParameters = null;
		if((this.activity.session.isFeatureEnabled(13))) {
			convertedParameters = new java.util.LinkedHashMap<>();
			// Put first, so a parameter with the key "uniqueName" replaces this value but keeps
			// its first position in the ordered map.
			convertedParameters.put("uniqueName", uniqueName);
			if(parameters != null) {
				// Every key is cast to String, so a map with a non-String key throws
				// ClassCastException here.
				for(final Map.Entry entry : (Set<Map.Entry>) parameters.entrySet()) {
					convertedParameters.put((String) entry.getKey(), entry.getValue());
				}
			}
		}
		final DashboardLoadTask playTask = new DashboardLoadTask(DashboardDatabase.getInstance(), ContentBrowserItem.fromJumpPlugin(workflowName, uniqueName, contentConnection, convertedParameters));
		// Stored before the task starts, so the activity can cancel the load at any point while it
		// runs.
		this.activity.pendingCancellable = new AsyncTaskCanceller(playTask);
		final LiveData resultLiveData = playTask.executeAsLiveData();
		resultLiveData.observe(this.activity, new LiveDataOwnerObserver(this, resultLiveData));
	}
	@Override
	public void onError(final ApiError exception) {
	}
	@Override
	public void onCancelled() {
	}
}

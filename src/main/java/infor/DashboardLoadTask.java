/*
 * On the background side of an async task, asks the listener database for the dashboard matching
 * the browser item. It passes the listener's meta-info id and the current activity's width and
 * height in dp. The ScreenState it returns pairs the requested item with the result, which stays
 * null when no activity is current.
 */
package infor;

import android.graphics.Point;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.workspace.ApplicationActivity;

public class DashboardLoadTask extends DashboardAsyncTask<Void, Void> {

	public DashboardLoadTask(DashboardDatabase task, ContentBrowserItem dashboard) {
		super(task, dashboard);
	}

	@Override
	public ScreenState<Dashboard> doInBackground(Void... params) {
		Dashboard loadedDashboard = null;
		ApplicationActivity activity = ApplicationState.getCurrentApplicationActivity();
		if(activity != null) {
			DashboardDatabase task = listener;
			String miId = task.getMetaInfoId();
			int width = AppUtils.getActivityWidthDp(activity);
			int height = AppUtils.getActivityHeightDp(activity);
			loadedDashboard = task.findDashboard(dashboard, miId, new Point(width, height));
		}
		return new ScreenState<Dashboard>(dashboard, loadedDashboard);
	}
}

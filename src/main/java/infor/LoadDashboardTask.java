/*
 * Background task that asks its listener to create a report for the task's dashboard. When an
 * activity is current, it also loads that report full screen at the activity's width and height in
 * dp. The result pairs the dashboard with the created report in a ScreenState.
 */
package infor;

import android.graphics.Point;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.workspace.ApplicationActivity;

public class LoadDashboardTask extends DashboardAsyncTask<Void, Void> {
    public LoadDashboardTask(DashboardDatabase dashboardDatabase, ContentBrowserItem contentBrowserItem) {
        super(dashboardDatabase, contentBrowserItem);
    }

    @Override
    public ScreenState<Dashboard> doInBackground(Void... voidArr) {
        OverridableWidthItem createReport = this.listener.createReport(this.dashboard);
        ApplicationActivity currentApplicationActivity = ApplicationState.getCurrentApplicationActivity();
        // With no current activity, the fullscreen load is skipped, but the created report is
        // still returned.
        if (currentApplicationActivity != null) {
            this.listener.loadFullscreenReport(this.dashboard, createReport, this.listener.getMetaInfoId(), new Point(AppUtils.getActivityWidthDp(currentApplicationActivity), AppUtils.getActivityHeightDp(currentApplicationActivity)));
        }
        return new ScreenState<>(this.dashboard, createReport);
    }
}

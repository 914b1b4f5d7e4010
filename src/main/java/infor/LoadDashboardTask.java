package infor;

import android.graphics.Point;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.workspace.ApplicationActivity;

public class LoadDashboardTask extends DashboardAsyncTask {
    public LoadDashboardTask(DashboardDatabase dashboardDatabase, ContentBrowserItem contentBrowserItem) {
        super(dashboardDatabase, contentBrowserItem);
    }

    /**
     * The fullscreen report is loaded only when a current activity exists, sized in dp to that
     * activity.
     */
    @Override
    public ScreenState<ReportData> doInBackground(Void... voidArr) {
        ReportData createReport = this.listener.createReport(this.item);
        ApplicationActivity currentApplicationActivity = ApplicationState.getCurrentApplicationActivity();
        if (currentApplicationActivity != null) {
            this.listener.loadFullscreenReport(this.item, createReport, this.listener.getMetaInfoId(), new Point(AppUtils.getActivityWidthDp(currentApplicationActivity), AppUtils.getActivityHeightDp(currentApplicationActivity)));
        }
        // Without an activity, the state still carries the report created above, just not loaded
        // fullscreen.
        return new ScreenState<>(this.item, createReport);
    }
}

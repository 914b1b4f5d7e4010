package infor;

import com.branerix.dashboards.dashboard.model.Dashboard;

/**
 * The changed dashboard properties were stored on the server: the dashboard is no longer modified.
 */
public final class DashboardUpdateCallback implements TaskCallback<org.json.JSONObject> {
    public final Dashboard dashboard;

    public DashboardUpdateCallback(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onSuccess(org.json.JSONObject result) {
        dashboard.updateModifiedState(false);
    }

    @Override
    public void onError(ApiError error) {
        AppUtils.showErrorToast(error);
    }

    @Override
    public void onCancelled() {
    }
}

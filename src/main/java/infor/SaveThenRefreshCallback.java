package infor;

import com.branerix.dashboards.dashboard.DashboardFragment;

import org.json.JSONObject;

/**
 * The widgets had unsaved changes when a refresh was asked for: once the dashboard is saved (or the changes were
 * dropped) the widgets are refreshed; a cancelled prompt refreshes nothing.
 */
public final class SaveThenRefreshCallback implements TaskCallback<JSONObject> {
    public final DashboardFragment dashboard;

    public SaveThenRefreshCallback(DashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onSuccess(JSONObject result) {
        dashboard.refreshAllWidgets();
    }

    @Override
    public void onError(ApiError error) {
        AppUtils.showErrorToast(error);
    }

    @Override
    public void onCancelled() {
    }
}

/*
 * Finishes loading a jumped-to dashboard once its networks arrive, then hands the dashboard to the
 * waiting callback.
 */
package infor;

import com.branerix.dashboards.dashboard.model.Dashboard;

/**
 * The networks of a jumped-to dashboard arrived: with them the dashboard is complete.
 */
public final class NetworksCallback implements TaskCallback<WidgetState[]> {
    public final Dashboard dashboard;
    public final TaskCallback<Dashboard> callback;

    public NetworksCallback(Dashboard dashboard, TaskCallback<Dashboard> callback) {
        this.dashboard = dashboard;
        this.callback = callback;
    }

    @Override
    public void onSuccess(WidgetState[] networks) {
        // The networks are stored before the callback runs, so the callback receives the dashboard
        // with them.
        dashboard.parameterBindings = networks;
        callback.onSuccess(dashboard);
    }

    @Override
    public void onError(ApiError error) {
        // On error the dashboard is not passed on.
        callback.onError(error);
    }

    @Override
    public void onCancelled() {
        callback.onCancelled();
    }
}

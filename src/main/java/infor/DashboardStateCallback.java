/*
 * Runs one step of opening a dashboard with a saved state: when the server accepts that state, it
 * starts the widgets request the caller already built. A failure or cancellation of the state step
 * goes straight to the outer dashboard callback instead.
 */
package infor;

import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.dashboard.model.Dashboard;

/**
 * A jumped-to dashboard: once the server has taken the state to open it with
 * (DASHBOARD_WITH_STATE), its widgets are loaded, then its networks.
 */
public final class DashboardStateCallback implements TaskCallback<Object> {
    public final Dashboard dashboard;
    public final ContentBrowserItem item;
    public final BackendRequest widgetsRequest;
    public final BackendRequest networksRequest;
    public final TaskCallback<Dashboard> callback;

    public DashboardStateCallback(Dashboard dashboard, ContentBrowserItem item, BackendRequest widgetsRequest, BackendRequest networksRequest, TaskCallback<Dashboard> callback) {
        this.dashboard = dashboard;
        this.item = item;
        this.widgetsRequest = widgetsRequest;
        this.networksRequest = networksRequest;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // Only the success matters, not its result. The widgets request is built before this
        // callback runs and started only from here.
        widgetsRequest.start2();
    }

    @Override
    public void onError(ApiError error) {
        // The widgets request is not started on this path, so the caller hears of the failure only
        // from here.
        callback.onError(error);
    }

    @Override
    public void onCancelled() {
        callback.onCancelled();
    }
}

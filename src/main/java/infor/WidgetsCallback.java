/*
 * Relays the outcome of a widget list request for one dashboard: on success it stores the widgets
 * and starts the networks request; errors and cancellation go straight to callback.
 */
package infor;

import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetModel;

import java.util.List;

/**
 * The widgets of a jumped-to dashboard arrived: they are set, then its networks are loaded.
 */
public final class WidgetsCallback implements TaskCallback<List<WidgetModel>> {
    public final Dashboard dashboard;
    public final BackendRequest networksRequest;
    /**
     * Gets only failures and cancellation here; onSuccess never calls it.
     */
    public final TaskCallback<Dashboard> callback;

    public WidgetsCallback(Dashboard dashboard, BackendRequest networksRequest, TaskCallback<Dashboard> callback) {
        this.dashboard = dashboard;
        this.networksRequest = networksRequest;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<WidgetModel> widgets) {
        dashboard.setWidgets(widgets);
        // Started after setWidgets, so the dashboard already holds its widgets when the networks
        // request begins.
        networksRequest.start2();
    }

    @Override
    public void onError(ApiError error) {
        callback.onError(error);
    }

    @Override
    public void onCancelled() {
        callback.onCancelled();
    }
}

/*
 * Adapts a TaskCallback for dashboard widget loading. Cancellation and errors pass straight to the
 * wrapped callback. A success result is instead stored as the dashboard's widget list and reported
 * to the backend request as finished, so the wrapped callback never sees it.
 */
package infor;

import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.dashboard.model.Dashboard;

import java.util.List;

public class ModelUpdateCallback implements TaskCallback {
    public final TaskCallback callback;
    public final Dashboard dashboard;
    public final BackendRequest request;

    public ModelUpdateCallback(Dashboard dashboard, BackendRequest backendRequest, TaskCallback callback) {
        this.dashboard = dashboard;
        this.request = backendRequest;
        this.callback = callback;
    }

    @Override
    public void onCancelled() {
        this.callback.onCancelled();
    }

    @Override
    public void onError(ApiError apiError) {
        this.callback.onError(apiError);
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not a List throws ClassCastException here, before the dashboard or the
        // request is touched.
        List list = (List) result;
        this.dashboard.setWidgets(list);
        this.request.notifyFinished(false);
    }
}

/*
 * Sits between a dashboard load request and its delegate. Cancellation and errors go straight to
 * the delegate. On success, the callback fills the dashboard from the response's "data" object,
 * points two follow-up requests at widget and network URIs, and starts the first one. Any JSON
 * failure is reported to the delegate instead of being thrown.
 */
package infor;

import org.json.JSONException;
import org.json.JSONObject;

import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.dashboard.model.Dashboard;

public class DashboardSaveCallback implements TaskCallback<Object> {
    public final Dashboard dashboard;
    public final ContentBrowserItem widget;
    public final BackendRequest backendCommunicator;
    public final BackendRequest secondaryCommunicator;
    public final TaskCallback delegate;

    public DashboardSaveCallback(Dashboard dashboard, ContentBrowserItem widget, BackendRequest backendCommunicator, BackendRequest secondaryCommunicator, TaskCallback delegate) {
        this.dashboard = dashboard;
        this.widget = widget;
        this.backendCommunicator = backendCommunicator;
        this.secondaryCommunicator = secondaryCommunicator;
        this.delegate = delegate;
    }

    @Override
    public void onCancelled() {
        this.delegate.onCancelled();
    }

    @Override
    public void onError(ApiError error) {
        this.delegate.onError(error);
    }

    @Override
    public void onSuccess(Object data) {
        try {
            // Parsing comes first, so the URIs below use the dashboard's guid and
            // originalDashboardId as they stand after parsing.
            this.dashboard.parseFromJson(((JSONObject) data).getJSONObject("data"), this.widget.resolveContent());
            this.backendCommunicator.updateUrl(BackendCommunicator.buildWidgetsUri("", this.dashboard.getGuid(), this.dashboard.originalDashboardId, this.widget.resolveContent().getGuid()));
            this.secondaryCommunicator.updateUrl(BackendCommunicator.buildNetworksUri(this.widget.resolveContent().getGuid(), "", this.dashboard.getGuid(), this.dashboard.originalDashboardId));
            // Only the widgets request starts here; the networks request gets its URL but is not
            // started.
            this.backendCommunicator.start2();
        } catch (JSONException e) {
            // A missing or non-object "data" entry ends up here.
            JsonErrors.reportJsonError(e, this.delegate);
        }
    }
}

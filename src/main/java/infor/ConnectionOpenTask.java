/*
 * Runnable with two actions picked by kind. Kind 0 opens a dashboard for a content item and stores
 * the cancelable request on the activity. Any other kind clears that request and ends the
 * activity's startup wait. A jumped dashboard builds networks, widgets and state requests whose
 * callbacks share one DashboardOpenCallback, and otherwise a single loadDashboard call is used.
 */
package infor;

import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.UrlBuilder;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.net.URI;
import java.util.List;
import java.util.Map;

public final class ConnectionOpenTask implements Runnable {
    public final int kind;
    public final ContentBrowserItem connection;
    public final ApplicationActivity activity;

    public ConnectionOpenTask(ApplicationActivity context, ContentBrowserItem connection, int kind) {
        this.kind = kind;
        this.activity = context;
        this.connection = connection;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ApplicationActivity context = this.activity;
                ContentBrowserItem connection = this.connection;
                Object obj = ApplicationActivity.stateLock;
                // Only an item that checkContentConnection accepts is opened.
                if (context.checkContentConnection(connection, true)) {
                    DashboardOpenCallback callback = new DashboardOpenCallback(context, connection);
                    Map<String, List<BitmapCallback>> map = BackendCommunicator.pendingImageCallbacks;
                    // The jumped path needs three things: data kind 5, saved state JSON, and
                    // feature 13 enabled in the session's dashboard state. Anything else takes the
                    // plain load below.
                    if (connection.data.kind == 5 && connection.data.extraJson != null && SessionManager.getInstance().dashboardState.isFeatureEnabled(13)) {
                        if (connection.resolveContent() == null) {
                            throw new IllegalStateException("Connection must be set when opening a jumped dashboard.");
                        }
                        Dashboard dashboard = new Dashboard(connection.getGuid(), connection.getUniqueName(), connection.resolveContent());
                        // The state URL is the DASHBOARD_WITH_STATE template filled with the
                        // resolved content's GUID.
                        URI uri = UrlBuilder.parseUri(String.format(UrlBuilder.getTemplate(UrlBuilder.Endpoint.DASHBOARD_WITH_STATE), connection.resolveContent().getGuid()));
                        BackendRequest networksRequest = BackendCommunicator.getNetworks(dashboard, connection.resolveContent(), new NetworksCallback(dashboard, callback));
                        BackendRequest widgetsRequest = BackendCommunicator.getWidgets(dashboard, connection.resolveContent(), new WidgetsCallback(dashboard, networksRequest, callback));
                        // Built last so its callback can hold both the widgets and networks
                        // requests; the saved JSON string is passed with the URI.
                        BackendRequest stateRequest = SessionManager.getInstance().createServiceRequest(uri, connection.data.extraJson.toString(), new DashboardStateCallback(dashboard, connection, widgetsRequest, networksRequest, callback));
                        Cancelable cancelable = new JumpedDashboardCancelable(stateRequest, widgetsRequest, networksRequest);
                        // Only the state request is started in this method; the widgets and
                        // networks requests are just handed to callbacks.
                        stateRequest.start2();
                        context.pendingCancellable = cancelable;
                    } else {
                        // One request loads the dashboard with the item's link extension, and its
                        // cancelable is stored in the same field.
                        context.pendingCancellable = BackendCommunicator.loadDashboard(new Dashboard(connection.getGuid(), connection.getUniqueName(), connection.resolveContent()), connection.resolveContent(), connection.data.linkExtension, callback, true);
                    }
                }
                break;
            default:
                ApplicationActivity context2 = this.activity;
                ContentBrowserItem connection2 = this.connection;
                // Drops the stored request, reports a startup error with no cause, cancels the
                // item's callback and clears the loading flag.
                context2.pendingCancellable = null;
                context2.onStartupError(null);
                connection2.cancelCallback();
                context2.finishPendingCallback();
                context2.startupLoading = false;
                break;
        }
    }
}

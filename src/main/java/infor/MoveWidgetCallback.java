/*
 * Continues a widget move once an earlier task finishes, then sends the move request to the
 * backend. On cancellation or error it clears the activity's pending cancellable, reports to
 * onStartupError, forwards to the optional delegate and ends the activity's pending callback. On
 * success it resets the widget to the top-left corner and sends its state to the
 * move-to-another-dashboard endpoint, with route segments naming both dashboards. The resulting
 * request is started and stored on the activity as its new pending cancellable.
 */
package infor;

import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.UrlBuilder;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.model.Identifier;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.workspace.ApplicationActivity;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

public class MoveWidgetCallback implements TaskCallback {

    public final ApplicationActivity activity;
    public final WidgetModel widget;
    public final TaskCallback delegate;

    public MoveWidgetCallback(ApplicationActivity activity, WidgetModel widget, TaskCallback delegate) {
        this.activity = activity;
        this.widget = widget;
        this.delegate = delegate;
    }

    @Override
    public void onCancelled() {
        activity.pendingCancellable = null;
        activity.onStartupError(null);
        if (delegate != null) {
            delegate.onCancelled();
        }
        activity.finishPendingCallback();
    }

    @Override
    public void onError(ApiError cloudError) {
        activity.pendingCancellable = null;
        activity.onStartupError(cloudError);
        if (delegate != null) {
            delegate.onError(cloudError);
        }
        // Unlike onCancelled, which ends with finishPendingCallback, the error path ends with
        // cancelPendingCallback.
        activity.cancelPendingCallback();
    }

    @Override
    public void onSuccess(Object object) {
        // The task result is taken as the source dashboard and the target comes from the widget's
        // own dashboard field; a result of any other type throws ClassCastException.
        Dashboard oldDashboard = (Dashboard) object;
        ApplicationActivity activity1 = activity;
        URI uri = null;
        activity1.pendingCancellable = null;
        WidgetModel widgetModel = widget;
        // The position resets to (0, 0) and the widget is flagged dirty before its fields are
        // copied into the request body.
        widgetModel.bounds.top = 0;
        widgetModel.bounds.left = 0;
        widgetModel.dirty = true;
        DashboardSettings sessionSettings = activity1.session.settings;
        if (sessionSettings != null) {
            widgetModel.showTitle = sessionSettings.showWidgetTitle;
        }
        activity.cancelPendingCallback();
        Dashboard newDashboard = widgetModel.dashboard;
        TaskCallback callback = delegate;
        UrlBuilder.Endpoint endpoint = UrlBuilder.Endpoint.MOVE_WIDGET_TO_ANOTHER_DASHBOARD;
        String sessionToken = activity1.session.csrfToken;

        // Segments go to UrlBuilder in this order: widget id, then source guid and original id,
        // then target guid and original id.
        String routeParams[] = {
                widgetModel.widgetId,
                oldDashboard.getGuid(),
                oldDashboard.originalDashboardId,
                newDashboard.getGuid(),
                newDashboard.originalDashboardId,
        };
        WidgetModel dash = widgetModel;
        ParamMap params = new ParamMap();
        params.put("id", dash.widgetId);
        params.put("caption", dash.caption);
        params.put("connection", dash.connection.getGuid());
        params.put("content", dash.content);
        params.put("fillhorizontal", dash.getFillHorizontal());
        params.put("fillvertical", dash.getFillVertical());
        params.put("height", dash.getHeight(false));
        params.put("width", dash.getWidth());
        params.put("left", dash.getLeft());
        params.put("top", dash.getTop());
        params.put("properties", dash.properties);
        params.put("config", dash.config);
        params.put("type", dash.type);

        SessionManager sessionManager = SessionManager.getInstance();
        try {
            uri = UrlBuilder.buildUri( endpoint, null, false, true, sessionToken, null, routeParams );
        } catch( MalformedURLException | URISyntaxException e ){
            // the request is still sent, with a null URI
        }
        // The delegate, not this callback, receives the move request's outcome through
        // JsonIdCallbackWrapper; the body is the ParamMap's string form.
        BackendRequest backendRequest = sessionManager.createServiceRequest(uri, params.toString(), new JsonIdCallbackWrapper(callback));
        backendRequest.start2();
        // Set only after start2, replacing the null written at the top of onSuccess.
        activity1.pendingCancellable = backendRequest;
    }
}

/*
 * Ends the server request for a widget's temporary full-screen dashboard. Every outcome first
 * clears the activity's pendingCancellable. Success then opens the dashboard and error shows a
 * toast, and each outcome is passed on to the optional callback.
 */
package infor;

import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetModel;
import com.branerix.dashboards.workspace.ApplicationActivity;

/**
 * Opens the temporary full-screen dashboard of a widget once the server made it, and tells the widget's page.
 */
public class FullscreenWidgetCallback implements TaskCallback<Dashboard> {
    public final ApplicationActivity activity;
    public final WidgetModel widget;
    public final TaskCallback<Void> callback;

    public FullscreenWidgetCallback(ApplicationActivity activity, WidgetModel widget, TaskCallback<Void> callback) {
        this.activity = activity;
        this.widget = widget;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Dashboard dashboard) {
        activity.pendingCancellable = null;
        // Links the temporary dashboard to the widget's own dashboard by its GUID before it is
        // opened.
        dashboard.originalDashboardId = widget.dashboard.getGuid();
        activity.openDashboard(dashboard, null);
        // The callback may be null and never receives the dashboard, only the outcome.
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void onError(ApiError error) {
        activity.pendingCancellable = null;
        AppUtils.showErrorToast(error);
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void onCancelled() {
        activity.pendingCancellable = null;
        if (callback != null) {
            callback.onCancelled();
        }
    }
}

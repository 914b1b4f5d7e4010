package infor;

import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.workspace.ApplicationActivity;

/**
 * A dashboard of a content item was loaded for the workspace: it is shown; a failure is the
 * startup error, and the item's own callback learns of a failure or cancellation.
 */
public final class DashboardOpenCallback implements TaskCallback<Dashboard> {
    public final ApplicationActivity activity;
    public final ContentBrowserItem item;

    public DashboardOpenCallback(ApplicationActivity activity, ContentBrowserItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onSuccess(Dashboard dashboard) {
        activity.pendingCancellable = null;
        activity.openDashboard(dashboard, item);
        // As for an opened widget (WidgetSaveCallback): the item's caller hears of it, the load ends, and the
        // dashboard is the one the next start reopens.
        item.markSuccess();
        activity.cancelPendingCallback();
        if (activity.session.appPreferences.setLastOpenedDashboard(item)) {
            activity.session.runInBackground();
        }
    }

    @Override
    public void onError(ApiError error) {
        activity.pendingCancellable = null;
        activity.onStartupError(error);
        item.failCallback(error);
    }

    @Override
    public void onCancelled() {
        activity.pendingCancellable = null;
        item.cancelCallback();
    }
}

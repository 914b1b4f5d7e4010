package infor;

import android.os.Message;

import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.workspace.ApplicationActivity;

/**
 * Shows a loaded widget on its own: a new dashboard of the item's connection is opened, and the
 * widget is put on it once the workspace is ready.
 */
public final class ApplicationStateRetryAction implements MessageHandler.Callback {
    public final ApplicationActivity activity;
    public final ScreenState state;

    public ApplicationStateRetryAction(ApplicationActivity activity, ScreenState state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void handleMessage(Message msg) {
        ContentBrowserItem item = state.item;
        ContentConnection2 connection = item.resolveContent();
        if (connection == null) {
            item.cancelCallback();
            activity.resetPendingState();
            return;
        }
        activity.hideBusy();
        Dashboard dashboard = new Dashboard(item.data.name, connection);
        activity.openDashboard(dashboard, item);
        activity.runWhenReady(new TaskRunnable(new ContentOpener(activity), item, state, dashboard), item::cancelCallback);
    }
}

package infor;

import android.os.Message;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.workspace.ApplicationActivity;

/**
 * Shows a loaded offline view in the workspace; a view that could not be read fails the open
 * request with "offline data not found".
 */
public final class ApplicationStateAction implements MessageHandler.Callback {
    public final ApplicationActivity activity;
    public final ScreenState state;

    public ApplicationStateAction(ApplicationActivity activity, ScreenState state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.hideBusy();
        ContentBrowserItem item = state.item;
        Dashboard dashboard = (Dashboard) state.data;
        if (dashboard == null) {
            ApiError error = new ApiError(Integer.valueOf(R.string.offline_data_not_found));
            item.failCallback(error);
            activity.showError(error);
        } else {
            activity.openDashboard(dashboard, item);
            item.markSuccess();
        }
        activity.pendingCancellable = null;
        activity.finishPendingCallback();
    }
}

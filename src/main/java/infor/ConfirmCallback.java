package infor;

import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetSaveResult;

/**
 * After the widgets' unsaved content was dealt with, the dashboard is closed and saved, unless the user called
 * the action off.
 */
public final class ConfirmCallback implements Callback<WidgetSaveResult> {
    public final Dashboard dashboard;
    public final TaskCallback callback;
    public final boolean shouldReload;

    public ConfirmCallback(Dashboard dashboard, TaskCallback callback, boolean shouldReload) {
        this.dashboard = dashboard;
        this.callback = callback;
        this.shouldReload = shouldReload;
    }

    @Override
    public void onResult(WidgetSaveResult result) {
        if (result == WidgetSaveResult.ACTION_DISCARDED || result == null) {
            if (callback != null) {
                callback.onCancelled();
            }
        } else {
            dashboard.performSave(shouldReload, callback);
        }
    }
}

/*
 * Handles the result of a widget delete but reacts only to errors. Cancellation and success are
 * ignored. An error shows an alert with the deletion-failed title and the error's display message.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.DashboardFragment;

public class WidgetDeleteCallback implements TaskCallback<Object> {
    public final DashboardFragment dashboard;

    public WidgetDeleteCallback(DashboardFragment dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onError(ApiError error) {
        FragmentActivity activity = this.dashboard.getActivity();
        // The alert is skipped when isActivityAlive rejects the activity, for example when
        // getActivity returns null because the fragment is detached.
        if (ApplicationState.isActivityAlive(activity)) {
            AlertBuilder.showWithContext(activity, AppUtils.getStringResource(R.string.edit_widget_deletion_failed_title), error.getDisplayMessage());
        }
    }
}

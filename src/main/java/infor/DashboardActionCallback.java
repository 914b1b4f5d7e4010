/*
 * Turns a dashboard operation's result into TaskCallback calls, and type decides how that result
 * is read. With type 0 the result is a Boolean: true reports success, and false saves a dashboard
 * whose state is 1 before anything is reported. Any other type reads a WidgetSaveResult, where a
 * discard cancels and any other value succeeds.
 */
package infor;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetSaveResult;

public final class DashboardActionCallback implements Callback {

    public final int type;
    public final TaskCallback callback;

    public DashboardActionCallback(TaskCallback taskCallback, int d) {
        this.type = d;
        this.callback = taskCallback;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.type) {
            default:
                TaskCallback taskCallback = this.callback;
                WidgetSaveResult widgetSaveResult = (WidgetSaveResult) obj;
                // The cast above runs before this check, so the value must be a WidgetSaveResult
                // even when no callback is set.
                if (taskCallback == null) return;

                if (widgetSaveResult == WidgetSaveResult.ACTION_DISCARDED) {
                    taskCallback.onCancelled();
                    return;
                } else {
                    taskCallback.onSuccess(null);
                    return;
                }

            case 0:
                TaskCallback taskCallback2 = this.callback;
                // obj must be a non-null Boolean, since unboxing null throws.
                if (false == ((Boolean)obj).booleanValue()) {
                    Dashboard dashboard = ApplicationState.dashboardSelection.dashboardModel;
                    // Even a null callback is passed into SaveCompletionCallback here. With no
                    // model, or a model in another state, the result is an error with no cause.
                    if (dashboard != null && dashboard.state == 1) {
                        dashboard.confirmAndSave(false, null, new SaveCompletionCallback(taskCallback2));
                        return;
                    }

                    if (taskCallback2 != null) taskCallback2.onError(null);
                    return;
                }

                if (taskCallback2 != null) {
                    taskCallback2.onSuccess(null);
                    return;
                }
        }
    }
}

package infor;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;

import java.util.Objects;

/**
 * Handles the result of saving a new widget: attaches the widget to its dashboard and shows it.
 */
public class WidgetSaveCallback implements Callback {

    public final WidgetLoadCallback owner;

    public WidgetSaveCallback(WidgetLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is the new widget's id.
        String guid = (String) result;
        owner.activity.pendingCancellable = null;
        owner.widget.widgetId = guid;
        owner.widget.resolveUrl();

        Dashboard dashboard = owner.widget.dashboard;

        dashboard.widgets.add(owner.widget);
        dashboard.state = 1;

        DashboardFragment fragment = ApplicationState.dashboardSelection.dashboard;
        // With no active fragment and the item shown before, the dashboard is saved and the flow closes
        // without opening it. It is also opened when there is no fragment, or when the active
        // dashboard is multi-widget or has a different key. Otherwise, including an active
        // fragment with no dashboard, the dashboard is replaced in place.
        if (fragment == null && owner.item.data.flagged) {
            dashboard.confirmAndSave(false, null, null);
            owner.item.cancelCallback();
        } else if (fragment == null || (fragment.dashboard != null &&
                (!fragment.dashboard.isSingleWidgetDashboard() || !Objects.equals(fragment.dashboard.extra, owner.item.data.query)))) {
            owner.activity.openDashboard(dashboard, owner.item);
            owner.item.markSuccess();
        } else {
            fragment.replaceDashboard(dashboard);
            owner.item.markSuccess();
        }

        owner.activity.cancelPendingCallback();
        SessionData session = owner.activity.session;
        if (session.appPreferences.setLastOpenedDashboard(owner.item)) {
            session.runInBackground();
        }
    }

    @Override
    public void onCancelled() {
        owner.activity.pendingCancellable = null;
        owner.activity.onStartupError(null);
        owner.item.cancelCallback();
        owner.activity.finishPendingCallback();
    }

    @Override
    public void onError(ApiError error) {
        owner.activity.pendingCancellable = null;
        owner.activity.onStartupError(error);
        owner.item.failCallback(error);
        owner.activity.cancelPendingCallback();
    }
}

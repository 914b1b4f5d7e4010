package infor;

import com.branerix.dashboards.dashboard.model.Dashboard;

/**
 * Outcome of opening a new dashboard on the server: the opened dashboard is shown and the open
 * request of the item is told the outcome.
 */
public final class OpenDashboardCallback implements TaskCallback<Dashboard> {
    public final CreateDashboardCallback owner;

    public OpenDashboardCallback(CreateDashboardCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Dashboard dashboard) {
        owner.activity.hideBusy();
        // the item now stands for the opened dashboard
        owner.listener.data.identifier = dashboard.getUniqueItemIdentifier();
        owner.listener.data.name = dashboard.getName();
        owner.activity.openDashboard(dashboard, owner.listener);
        owner.activity.pendingCancellable = null;
        owner.listener.markSuccess();
        owner.activity.finishPendingCallback();
    }

    @Override
    public void onError(ApiError error) {
        owner.activity.resetPendingState();
        owner.activity.hideBusy();
        owner.activity.showError(error);
        owner.listener.failCallback(error);
    }

    @Override
    public void onCancelled() {
        owner.activity.resetPendingState();
        owner.activity.hideBusy();
        owner.listener.cancelCallback();
    }
}

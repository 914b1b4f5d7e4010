/*
 * Dialog click handler for the offline manager. Type 0 shows a reconnecting fragment. Any other
 * type switches to offline mode and saves the open dashboard and its page for later restoring. It
 * then clears the active dashboard, and with flag 4 marks the state dismissed and closes all
 * dialogs. Finally it applies the pending state.
 */
package infor;

import android.content.DialogInterface;
import android.os.Bundle;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.model.Dashboard;

/**
 * A {@link android.content.DialogInterface.OnClickListener} implementation
 * used by the connection dialogs of {@link OfflineManager}.
 */
public final class ReconnectClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 shows the reconnecting dialog; any other value switches to offline mode.
     */
    public final int actionType;
    public final OfflineManager activity;
    /**
     * Only flag value 4 is checked. It both starts the server availability check in the
     * reconnecting dialog and closes dialogs on the offline path.
     */
    public final int flags;

    public ReconnectClickListener(
            OfflineManager activity, int flags, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (actionType) {
            case 0:
                // The new fragment is kept on the manager before it is shown, so the manager holds
                // a handle to the open dialog.
                activity.dialog = new OfflineManager.ReconnectFragment();
                Bundle args = new Bundle();
                args.putBoolean("startCheckingServerAvailability",
                        AppUtils.hasFlags(flags, 4));
                activity.dialog.setArguments(args);
                activity.dialog.show(ApplicationState.getCurrentActivity().getSupportFragmentManager(), "reconnecting_dialog");
                break;
            default:
                activity.goOffline();
                // Remember the open dashboard so it can be restored later
                ApplicationState.DashboardSelection selection = ApplicationState.dashboardSelection;
                final Dashboard dashboard = selection.dashboardModel;
                final DashboardFragment dashFragment = selection.dashboard;
                final OfflineManager.ConnectionState state = activity.state;
                // Save-as dashboards are left untouched. Save-copy dashboards are cleared but not
                // stored for restoring.
                if (dashboard != null && !dashboard.isSaveAs() && dashFragment != null) {
                    if (!dashboard.isSaveCopy()) {
                        state.pendingDashboard = dashboard;
                        state.pendingPage = dashFragment.currentPage;
                    }
                    dashboard.clearActiveDashboard(true);
                }
                // This runs after the dashboard is cleared and before applyPendingState, so the
                // pending state sees the dismissed flag.
                if (AppUtils.hasFlags(flags, 4)) {
                    state.dismissed = true;
                    DialogUtils.closeAll();
                }
                activity.applyPendingState();
                break;
        }
    }
}

package infor;

import com.branerix.dashboards.workspace.ApplicationActivity;

/**
 * Posted work of the workspace: kind 0 opens the startup dashboard, or the start screen when
 * there is none; kind 1 shows the busy mask for a load still running a second after the start;
 * kind 2 syncs the drawer toggle with the laid-out toolbar.
 */
public final class ActivityRunnable implements Runnable {
    public final ApplicationActivity activity;
    public final int kind;

    public ActivityRunnable(ApplicationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                activity.loadStartupDashboard(new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean loaded) {
                        if (!Boolean.TRUE.equals(loaded)) {
                            activity.showStartScreen();
                        }
                    }
                });
                return;
            case 1:
                activity.busyShown = true;
                if (activity.pendingCancellable != null) {
                    activity.showBusyMessage(activity.busyMessage.getText().toString());
                }
                return;
            default:
                activity.drawerToggle.syncState();
        }
    }
}

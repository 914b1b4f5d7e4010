package infor;

import android.content.DialogInterface;

import com.branerix.dashboards.application_state.ApplicationState;

/**
 * Buttons of the offline dialogs. Action 0 ("exit to logon screen") signs out and goes back to the
 * server settings; any other action ("stay offline") keeps working offline: the manager switches to
 * offline and, as after a dismissal, stops asking until the connection comes back.
 */
public final class OfflineClickListener implements DialogInterface.OnClickListener {
    public final OfflineManager manager;
    public final int action;

    public OfflineClickListener(OfflineManager manager, int action) {
        this.manager = manager;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action == 0) {
            dialog.dismiss();
            ApplicationState.logOutAndRestart(null, null);
            return;
        }
        manager.goOffline();
        manager.state.busy = false;
        manager.onDialogDismissed(dialog);
    }
}

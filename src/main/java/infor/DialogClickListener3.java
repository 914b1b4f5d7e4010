/*
 * Several named constants share one kind-0 instance and so act alike; only SHOW_START_SCREEN is
 * kind 1. Every click first dismisses the dialog. Kind 1 then looks up the current workspace
 * activity and shows its start screen only if that activity is still alive.
 */
package infor;

import android.content.DialogInterface;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.workspace.ApplicationActivity;

/**
 * Dialog buttons: SHOW_START_SCREEN closes the dialog and shows the start screen of the
 * workspace; the others close the dialog.
 */
public final class DialogClickListener3 implements DialogInterface.OnClickListener {
    public static final DialogClickListener3 DISMISS_ONLY = new DialogClickListener3(0);
    public static final DialogClickListener3 DISMISS_CLICK = DISMISS_ONLY;
    public static final DialogClickListener3 DISMISS_WITH_ID = DISMISS_ONLY;
    public static final DialogClickListener3 DISMISS_WITH_NOTIFY = DISMISS_ONLY;
    public static final DialogClickListener3 DISMISS_WITH_RESET = DISMISS_ONLY;
    public static final DialogClickListener3 LINK_CANCEL = DISMISS_ONLY;
    public static final DialogClickListener3 SHOW_START_SCREEN = new DialogClickListener3(1);

    public final int kind;

    public DialogClickListener3(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 1) {
            ApplicationActivity activity = ApplicationState.getCurrentApplicationActivity();
            // If the activity is gone or no longer alive, the click only dismisses the dialog.
            if (ApplicationState.isActivityAlive(activity)) {
                activity.showStartScreen();
            }
        }
    }
}

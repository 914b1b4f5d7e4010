/*
 * Cancel listener with two shared instances chosen by kind. Kind 0 only dismisses the dialog.
 * Every other kind dismisses it and then logs out and restarts the application.
 */
package infor;

import android.content.DialogInterface;

import com.branerix.android.commonui.serversettings.CUIServerSettingsAddServerPicker;
import com.branerix.dashboards.application_state.ApplicationState;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int kind;

    public DialogCancelListener(int i) {
        kind = i;
    }

    public static final DialogCancelListener pickerListener = new DialogCancelListener(0);
    public static final DialogCancelListener appStateListener = new DialogCancelListener(1);

    @Override
    public final void onCancel(DialogInterface i) {
        switch (kind) {
            case 0: {
                int contextId = CUIServerSettingsAddServerPicker.DEFAULT_CONTEXT_ID;
                i.dismiss();
                return;
            }
            // Kind 1 and any other non-zero kind reach this branch. The dialog is dismissed before
            // the logout and restart begin.
            default: {
                SilentLogonManager manager = SilentLogonManager.instance;
                i.dismiss();
                ApplicationState.logOutAndRestart(null, null);
                return;
            }
        }
    }
}

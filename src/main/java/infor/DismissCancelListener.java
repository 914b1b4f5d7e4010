package infor;

import android.content.DialogInterface;

/**
 * The "replace the existing dashboard?" question was cancelled: the save dialog stays open, as
 * after "no".
 */
public final class DismissCancelListener implements DialogInterface.OnCancelListener {
    public final SaveDashboardDialog dialog;

    public DismissCancelListener(SaveDashboardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface alert) {
        dialog.resetSaveButton();
    }
}

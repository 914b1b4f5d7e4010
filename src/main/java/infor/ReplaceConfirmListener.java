package infor;

import android.content.DialogInterface;

/**
 * The buttons of "replace the existing dashboard?" in the save dialog: 0 (yes) saves over it,
 * 1 (no) leaves the dialog open to choose another name.
 */
public final class ReplaceConfirmListener implements DialogInterface.OnClickListener {
    public final SaveDashboardDialog dialog;
    public final int kind;

    public ReplaceConfirmListener(SaveDashboardDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface alert, int which) {
        alert.dismiss();
        if (kind == 0) {
            dialog.saveDashboard();
        }
    }
}

package infor;

import android.view.View;

/**
 * Clicks in the save dashboard dialog: 0 is the save button, 1 the location row (pick the folder).
 */
public final class SaveDialogClickListener implements View.OnClickListener {
    public final SaveDashboardDialog dialog;
    public final int kind;

    public SaveDialogClickListener(SaveDashboardDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            dialog.onSaveClicked();
        } else {
            dialog.showFolderPicker();
        }
    }
}

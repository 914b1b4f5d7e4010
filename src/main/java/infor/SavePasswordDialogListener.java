package infor;

import android.content.DialogInterface;

/**
 * The OK buttons of the security settings' save-password dialogs: kind 0 stops saving the password
 * (the row turns off), kind 1 goes to setting a PIN first (as a tap on the PIN row does).
 */
public final class SavePasswordDialogListener implements DialogInterface.OnClickListener {
    public final SecuritySettingsFragment fragment;
    public final int kind;

    public SavePasswordDialogListener(SecuritySettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            fragment.session.getObservableSession().setSaveLastPassword(false);
            fragment.refreshRows();
        } else {
            fragment.deviceManagementListener.rowItem.performClick();
        }
        dialog.dismiss();
    }
}

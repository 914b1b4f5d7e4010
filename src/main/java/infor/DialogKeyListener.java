package infor;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back key in a stacked dialog: goes back to the previous page of the dialog, or cancels the
 * dialog on its first page. Acts on key up, so one press does it once.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final BaseDialogFragment fragment;

    public DialogKeyListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
            fragment.popBackOrDismiss(true);
        }
        return true;
    }
}

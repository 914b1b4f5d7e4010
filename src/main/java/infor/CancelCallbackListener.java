/*
 * Dialog cancel listener that dismisses the dialog and then reports the cancellation to its stored
 * TaskCallback.
 */
package infor;

import android.content.DialogInterface;

public final class CancelCallbackListener implements DialogInterface.OnCancelListener {
    public final TaskCallback callback;

    public final int kind;

    /**
     * Every kind value, including values outside 0 to 2, takes the same path: the dialog is
     * dismissed first, then onCancelled is called on the callback.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                this.callback.onCancelled();
                return;
            case 1:
                dialogInterface.dismiss();
                this.callback.onCancelled();
                return;
            case 2:
                dialogInterface.dismiss();
                this.callback.onCancelled();
                return;
            default:
                dialogInterface.dismiss();
                this.callback.onCancelled();
                return;
        }
    }

    /**
     * kind only selects a switch branch. Each branch stores the same callback, so the resulting
     * state does not depend on kind.
     */
    public CancelCallbackListener(TaskCallback callback, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.callback = callback;
                break;
            case 2:
                this.callback = callback;
                break;
            default:
                this.callback = callback;
                break;
        }
    }
}

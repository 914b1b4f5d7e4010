/*
 * Dialog button listener that dismisses the dialog and then reports to a TaskCallback. The report
 * depends on the type given at construction: type 0 reports success with a null result, and every
 * other type reports cancellation.
 */
package infor;

import android.content.DialogInterface;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    public final int type;
    public final TaskCallback callback;

    /**
     * Every branch stores the same callback, so type changes behaviour only in onClick. Type 0
     * falls through to the default branch here.
     */
    public DialogClickListener2(TaskCallback callback, int type) {
        this.type = type;
        switch(type){
           case 1:
               this.callback = callback;
               break;

           case 2:
               this.callback = callback;
               break;

            case 3:
                this.callback = callback;
                break;

            default:
               this.callback = callback;
               break;
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                TaskCallback cb = this.callback;
                // The dialog is dismissed before the callback is invoked, so the callback runs
                // after the dismiss request has been made.
                dialog.dismiss();
                cb.onSuccess(null);
                return;
            }
            case 1: {
                TaskCallback cb = this.callback;
                dialog.dismiss();
                cb.onCancelled();
                return;
            }
            case 2: {
                TaskCallback cb = this.callback;
                dialog.dismiss();
                cb.onCancelled();
                return;
            }
            case 3: {
                TaskCallback cb = this.callback;
                dialog.dismiss();
                cb.onCancelled();
                return;
            }
            default: {
                TaskCallback cb = this.callback;
                dialog.dismiss();
                cb.onCancelled();
                return;
            }
        }
    }

}

/*
 * Maps a dialog button press to a Callback result, chosen by the which value given at
 * construction; the button index passed to onClick is ignored.
 */
package infor;

import android.content.DialogInterface;

import com.branerix.dashboards.dashboard.widget.WidgetSaveResult;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int which;
    public final Callback callback;

    public DialogButtonListener(Callback callback, int which) {
        this.which = which;
        switch (which) {
            case 1:
            case 2:
            case 3:
                this.callback = callback;
                return;
            default:
                this.callback = callback;
                return;
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Value 0 reports null. Value 1 dismisses the dialog and reports null only if a callback
        // is set. Every other value reports ACTION_DISCARDED.
        switch (this.which) {
            case 0:
                this.callback.onResult(null);
                return;
            case 1:
                Callback b = this.callback;
                // Dismissal comes before the callback, so the callback runs with the dialog
                // already closing.
                dialogInterface.dismiss();
                if (b != null) {
                    b.onResult(null);
                    return;
                }
                return;
            case 2:
                this.callback.onResult(WidgetSaveResult.ACTION_DISCARDED);
                return;
            case 3:
                this.callback.onResult(WidgetSaveResult.ACTION_DISCARDED);
                return;
            default:
                this.callback.onResult(WidgetSaveResult.ACTION_DISCARDED);
                return;
        }
    }
}

package infor;

import android.content.DialogInterface;

import com.branerix.dashboards.dashboard.widget.WidgetSaveResult;

/**
 * Buttons of the "unsaved content is still being processed" dialog: 0 aborts the action that waited for it
 * (ACTION_DISCARDED), 1 waits (the dialog just closes, as it does when it is cancelled).
 */
public final class AbortListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public final UnsavedContentHandler handler;
    public final Callback callback;
    public final int kind;

    public AbortListener(UnsavedContentHandler handler, Callback callback, int kind) {
        this.handler = handler;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 0) {
            callback.onResult(WidgetSaveResult.ACTION_DISCARDED);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}

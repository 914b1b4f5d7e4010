package infor;

import android.content.DialogInterface;

import com.branerix.dashboards.dashboard.widget.WidgetSaveResult;

/**
 * A {@link android.content.DialogInterface.OnCancelListener} implementation
 * that reports the cancellation to a {@link Callback}.
 */
public final class CancelListener2 implements DialogInterface.OnCancelListener {
    /**
     * 0 reports {@code null}, 1 dismisses the dialog and reports {@code null} if a callback is
     * set, any other value reports {@link WidgetSaveResult#ACTION_DISCARDED}.
     */
    public final int actionType;
    public final Callback callback;

    public CancelListener2(Callback callback, int actionType) {
        this.actionType = actionType;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (actionType) {
            case 0:
                // Case 0 and the default case need a non-null callback; only case 1 checks for
                // null.
                callback.onResult(null);
                break;
            case 1:
                // Only this case dismisses the dialog itself, and it does so before reporting.
                dialog.dismiss();
                if (callback != null) {
                    callback.onResult(null);
                }
                break;
            default:
                callback.onResult(WidgetSaveResult.ACTION_DISCARDED);
                break;
        }
    }
}

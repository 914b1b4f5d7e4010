/*
 * Base for modal dialogs. It fills its own area with a dim color and centers the content view at a
 * size that BaseDialogFragment.computeDialogSize derives from the dialog state's preferred width
 * and height. It redoes that size when the screen changes. On close it sends an in-process local
 * broadcast with the dialog id and whether the change was confirmed, then hands on to the base
 * class.
 */
package infor;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;

public abstract class CustomModalDialogView extends CustomDialogView {
    public static final int defaultMode = 0;

    public CustomModalDialogView(Context activity, DialogManager parent) {
        super(activity, parent);
    }

    @Override
    public void onDialogChanged(boolean confirmChange) {
        // The broadcast goes out before super runs, so listeners learn of the close before the
        // base class handles it.
        Intent dialogClosedIntent = new Intent("Custom modal dialog closed");
        dialogClosedIntent.putExtra("Custom modal dialog closed ID", dialogState.dialogId);
        dialogClosedIntent.putExtra("Custom modal dialog user action", confirmChange);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ApplicationState.instance).sendBroadcast(dialogClosedIntent);
        super.onDialogChanged(confirmChange);
    }

    @Override
    public void onScreenSizeChanged(int width, int height) {
        ActionCallback state = dialogState;
        Pair<Integer, Integer> sizes = BaseDialogFragment.computeDialogSize(state.preferredWidth, state.preferredHeight, getHostActivity());
        // Edits the existing layout params in place, so it expects show() to have installed them
        // already.
        contentView.getLayoutParams().width = sizes.first;
        contentView.getLayoutParams().height = sizes.second;
    }

    @Override
    public View getElevatedView() {
        return contentView;
    }

    @Override
    public boolean isTrackedInStack() {
        return true;
    }

    @Override
    public void show() {
        setBackgroundColor(AppUtils.getColorFromRes(R.color.modalDialogDimColor));
        // The listener is on the dimmed backdrop itself, so taps on the backdrop reach
        // DispatchingClickListener.
        setOnClickListener(new DispatchingClickListener(this));
        ActionCallback state = dialogState;
        Pair<Integer, Integer> sizes = BaseDialogFragment.computeDialogSize(state.preferredWidth, state.preferredHeight, getHostActivity());
        contentView.setLayoutParams(new FrameLayout.LayoutParams(
                sizes.first,
                sizes.second,
                Gravity.CENTER
        ));

        // Runs last, so the background, click handling and size are in place before the base class
        // shows the view.
        super.show();
    }
}

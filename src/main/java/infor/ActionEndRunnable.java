package infor;

import android.view.View;

/**
 * Runs when the add button of the connections editor has shrunk away. Kind 1 (edit mode entered)
 * brings it back, now adding a connection when tapped; kind 0 (edit mode left) takes it out of
 * the layout.
 */
public final class ActionEndRunnable implements Runnable {
    public final ConnectionsEditorFragment fragment;
    public final int kind;

    public ActionEndRunnable(ConnectionsEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            fragment.addButton.setOnClickListener(new ActionClickListener(fragment, 1));
            fragment.addButton.setVisibility(View.VISIBLE);
            fragment.addButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(AppUtils.getIntegerResource(com.branerix.Dashboards.R.integer.animation_duration));
        } else {
            fragment.addButton.setOnClickListener(null);
            fragment.addButton.setVisibility(View.GONE);
        }
    }
}

package infor;

import android.view.View;

/**
 * Runs when the add button of the connections editor has shrunk away: it is then taken out of the
 * layout.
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
        fragment.addButton.setVisibility(View.GONE);
    }
}

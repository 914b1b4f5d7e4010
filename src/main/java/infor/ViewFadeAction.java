package infor;

import android.view.View;

/**
 * Ends a fade of a view: kind 1 (faded in) drops the animation layer, kind 2 (faded out) also takes the view
 * off the screen.
 */
public final class ViewFadeAction implements Runnable {
    public final View view;
    public final int kind;

    public ViewFadeAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            view.setVisibility(View.GONE);
        }
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}

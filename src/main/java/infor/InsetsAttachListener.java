/*
 * One-shot attach listener: on the first attach it removes itself and asks the view to apply
 * window insets again; detaching does nothing.
 */
package infor;

import android.view.View;

public final class InsetsAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        v.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}

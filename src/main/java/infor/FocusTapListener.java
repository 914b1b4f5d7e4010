/*
 * Turns a single tap on a FocusView into a tap-to-focus request. When focusView.g is non-null, it
 * gets a TapFocusRequest holding the tap point and the view size. The FocusRingView is then
 * centred on the tap and its animator restarted, performClick runs, and the tap is consumed.
 * Otherwise the default answer is returned.
 */
package infor;

import android.view.GestureDetector;
import android.view.MotionEvent;

import io.fotoapparat.view.FocusView;
import kotlin.jvm.internal.Intrinsics;

public final class FocusTapListener extends GestureDetector.SimpleOnGestureListener {
    public final FocusView focusView;

    public FocusTapListener(FocusView focusView) {
        this.focusView = focusView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        boolean handled = false;

        Transformer3 callback = focusView.g;
        if (callback != null) {
            callback.apply(new TapFocusRequest(new PointFValue(e.getX(), e.getY()), new Resolution(focusView.getWidth(), focusView.getHeight())));

            FocusRingView focusRingView = focusView.f;
            // getWidth() / 2 is integer division done before the float subtraction: a 101-pixel
            // ring tapped at x 300 gets translation 300 - 50 = 250.
            float focusX = e.getX() - focusView.f.getWidth() / 2;
            float focusY = e.getY() - focusView.f.getHeight() / 2;
            focusRingView.setTranslationX(focusX);
            focusRingView.setTranslationY(focusY);
            focusRingView.focusAnimator.cancel();
            focusRingView.focusAnimator.start();

            focusView.performClick();
            handled = true;
        } else {
            handled = super.onSingleTapUp(e);
        }

        return handled;
    }
}

/*
 * Reads and writes a view's transition alpha, switching to the plain alpha once a transition-alpha
 * call throws NoSuchMethodError. a and c do nothing.
 */
package infor;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewAlphaHelper
extends TransitionViewUtils {
    /**
     * Static, so after one failure every instance uses plain alpha from then on, and the missing
     * method is not probed again.
     */
    public static boolean useTransitionAlpha = true;

    @Override
    public void a(View view) {
    }

    @Override
    public void c(View view) {
    }

    // Falls back to the plain alpha once the transition alpha methods are found missing.
    @SuppressLint(value={"NewApi"})
    @Override
    public float b(View view) {
        if (useTransitionAlpha) {
            try {
                return view.getTransitionAlpha();
            }
            catch (NoSuchMethodError noSuchMethodError) {
                useTransitionAlpha = false;
            }
        }
        return view.getAlpha();
    }

    @SuppressLint(value={"NewApi"})
    @Override
    public void e(View view, float alpha) {
        if (useTransitionAlpha) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            }
            catch (NoSuchMethodError noSuchMethodError) {
                useTransitionAlpha = false;
            }
        }
        view.setAlpha(alpha);
    }
}

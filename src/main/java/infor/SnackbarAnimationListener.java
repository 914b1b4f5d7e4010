/*
 * Fades in the snackbar content's child views when the bar's show animation starts, and calls back
 * into the bar when it ends.
 */
package infor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarAnimationListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;

    public SnackbarAnimationListener(BaseTransientBottomBar baseTransientBottomBar) {
        this.snackbar = baseTransientBottomBar;
    }

    /**
     * Calls the bar's method f when the animation finishes.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        this.snackbar.f();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) this.snackbar.d;
        // The view in field f starts fully transparent and fades to opaque over 180 ms, after a 70
        // ms delay.
        snackbarContentLayout.f.setAlpha(0.0f);
        ViewPropertyAnimator fadeIn = snackbarContentLayout.f.animate().alpha(1.0f);
        long j = 180;
        ViewPropertyAnimator timedFadeIn = fadeIn.setDuration(j);
        long j2 = 70;
        timedFadeIn.setStartDelay(j2).start();
        // Visibility 0 is View.VISIBLE. The view in field g is faded with the same timing, but
        // only when it is shown.
        if (snackbarContentLayout.g.getVisibility() == 0) {
            snackbarContentLayout.g.setAlpha(0.0f);
            snackbarContentLayout.g.animate().alpha(1.0f).setDuration(j).setStartDelay(j2).start();
        }
    }
}

/*
 * Animator listener tied to a BaseTransientBottomBar: when the animation starts it fades the
 * content layout's views to transparent, and when it ends it passes the stored int to the bar's e
 * method.
 */
package infor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class yb extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar b;
    public final int a;

    public yb(BaseTransientBottomBar snackbar, int event) {
        this.b = snackbar;
        this.a = event;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        this.b.e(this.a);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        // The cast throws ClassCastException if the bar's d is not a SnackbarContentLayout.
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) this.b.d;
        contentLayout.f.setAlpha(1.0f);
        contentLayout.f.animate().alpha(0.0f).setDuration(180L).setStartDelay(0L).start();
        // Visibility 0 is View.VISIBLE, so g fades only when shown; both fades run 180 ms from
        // full opacity with no delay.
        if (contentLayout.g.getVisibility() == 0) {
            contentLayout.g.setAlpha(1.0f);
            contentLayout.g.animate().alpha(0.0f).setDuration(180L).setStartDelay(0L).start();
        }
    }
}

/*
 * Tells a Snackbar bar that its view is hidden, passing the stored dismiss reason, once the hide
 * animation ends.
 */
package infor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarDismissListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;
    public final int reason;

    public SnackbarDismissListener(BaseTransientBottomBar bar, int reason) {
        this.bar = bar;
        this.reason = reason;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This also runs when the animation is cancelled, because Animator calls onAnimationEnd
        // after onAnimationCancel.
        bar.onViewHidden(reason);
    }
}

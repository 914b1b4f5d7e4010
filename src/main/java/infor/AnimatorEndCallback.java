package infor;

import android.animation.Animator;

/**
 * A cancel handler that ends an animation when cancelled.
 */
public class AnimatorEndCallback implements CancelSignal.OnCancelListener {

    public final Animator animator;

    /**
     * @param owner    Not used.
     * @param animator The animation to end during cancellation.
     */

    public AnimatorEndCallback(androidx.fragment.app.DefaultSpecialEffectsController owner, Animator animator) {
        this.animator = animator;
    }

    /**
     * Implements {@link CancelSignal.OnCancelListener}.  Ends the animation.
     */
    @Override
    public void onCancel() {
        // end() rather than cancel() leaves the animated properties at their final values instead
        // of wherever cancellation caught them.
        animator.end();
    }

}

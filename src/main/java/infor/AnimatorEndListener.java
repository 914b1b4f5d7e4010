/*
 * Forwards an Animator's end callback to ViewTransition.end(), once for each time it is attached.
 */
package infor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorEndListener extends AnimatorListenerAdapter {
    public final ViewTransition owner;

    public AnimatorEndListener(ViewTransition transition) {
        this.owner = transition;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        this.owner.end();
        // Detaching after end() keeps a reused animator from ending the transition a second time.
        animator.removeListener(this);
    }
}

package infor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Keeps the owning transition's list of current animators in sync with animator start and end
 * events, and drops finished animators from the given map.
 */
public class AnimatorCleanupListener extends AnimatorListenerAdapter {

    public final Transition owner;
    public final ArrayMap animators;

    public AnimatorCleanupListener(Transition transition,
                            ArrayMap animators) {
        this.owner = transition;
        this.animators = animators;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Removing the animator from both collections on end means neither keeps finished
        // animators.
        animators.remove(animator);
        owner.mCurrentAnimators.remove(animator);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Animators are added on start, so mCurrentAnimators holds those started and not yet
        // ended.
        owner.mCurrentAnimators.add(animator);
    }
}

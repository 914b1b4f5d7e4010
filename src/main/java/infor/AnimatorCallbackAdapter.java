package infor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * AnimatorListenerAdapter that calls the supplied callback at start or end of the animation.
 */
public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
    public final AnimationCallback callback;

    public AnimatorCallbackAdapter(AnimationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        // A cancelled animation also reaches onEnd, because Animator reports end after cancel.
        callback.onEnd();
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        callback.onStart();
    }
}

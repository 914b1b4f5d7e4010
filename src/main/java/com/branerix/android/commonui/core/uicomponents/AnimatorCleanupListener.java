/*
 * Detaches every update and lifecycle listener, itself included, from the ValueAnimator it was
 * built with once that animator ends or is cancelled, so nothing it holds keeps receiving
 * callbacks or stays reachable through the animator.
 */
package com.branerix.android.commonui.core.uicomponents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Detaches all listeners from the animator once it ends or is cancelled.
 */
public final class AnimatorCleanupListener extends AnimatorListenerAdapter {
    public final ValueAnimator animator;

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        this.animator.removeAllUpdateListeners();
        this.animator.removeAllListeners();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.animator.removeAllUpdateListeners();
        this.animator.removeAllListeners();
    }

    public AnimatorCleanupListener(ValueAnimator animator) {
        super();
        this.animator = animator;
    }
}

/*
 * Animator listener that keeps the bottom app bar it was given at construction, and overrides only
 * the callback for the start of an animation.
 */
package infor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class AppBarAnimatorListener extends AnimatorListenerAdapter {

    public final BottomAppBar bottomAppBar;

    public AppBarAnimatorListener(BottomAppBar bar) {
        this.bottomAppBar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        throw null;
    }
}

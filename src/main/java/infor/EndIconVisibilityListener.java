/*
 * Animator listener that makes the clear-text end icon visible on its text input layout as soon as
 * the animation starts, so the icon is visible for the whole animation.
 */
package infor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndIconVisibilityListener extends AnimatorListenerAdapter {
    public final com.google.android.material.textfield.ClearTextEndIconDelegate endLayout;

    public EndIconVisibilityListener(com.google.android.material.textfield.ClearTextEndIconDelegate aVar) {
        this.endLayout = aVar;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.endLayout.textInputLayout.setEndIconVisible(true);
    }
}

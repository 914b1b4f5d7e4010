/*
 * Animator listener that scales the end icon of a clear-text field delegate, applying each
 * animated value to both X and Y scale so the icon resizes evenly.
 */
package infor;

import android.animation.ValueAnimator;

public class EndIconScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.textfield.ClearTextEndIconDelegate delegate;

    public EndIconScaleListener(com.google.android.material.textfield.ClearTextEndIconDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; any other type
        // fails this cast.
        float scaleFactor = (Float)animation.getAnimatedValue();
        this.delegate.endIconView.setScaleX(scaleFactor);
        this.delegate.endIconView.setScaleY(scaleFactor);
    }
}

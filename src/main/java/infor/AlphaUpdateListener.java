/*
 * Fades the end icon of a clear-text delegate by copying each animated value of a ValueAnimator
 * into the icon view's alpha.
 */
package infor;

import android.animation.ValueAnimator;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.textfield.ClearTextEndIconDelegate indicator;

    public AlphaUpdateListener(com.google.android.material.textfield.ClearTextEndIconDelegate indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes the animator produces Float values; any other type throws
        // ClassCastException.
        float f = ((Float)valueAnimator.getAnimatedValue()).floatValue();
        indicator.endIconView.setAlpha(f);
    }
}

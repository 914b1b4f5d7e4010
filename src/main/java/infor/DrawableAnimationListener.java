/*
 * Drives a CircularProgressDrawable ring from a ValueAnimator. Each frame's value updates the
 * ring's color and transformation, and then the drawable is invalidated so it redraws.
 */
package infor;

import android.animation.ValueAnimator;

public class DrawableAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressDrawable drawable;
    public final CircularProgressDrawable.Ring state;

    public DrawableAnimationListener(CircularProgressDrawable drawable, CircularProgressDrawable.Ring ring) {
        this.drawable = drawable;
        this.state = ring;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type throws ClassCastException here.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.drawable.updateRingColor(floatValue, this.state);
        this.drawable.applyTransformation(floatValue, this.state, false);
        this.drawable.invalidateSelf();
    }
}

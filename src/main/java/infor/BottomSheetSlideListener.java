/*
 * Forwards each frame of a float value animation to the bottom sheet behavior's ShapeDrawable, so
 * the drawable's animated fraction follows the animator; nothing happens for a frame while the
 * behavior's field i is null.
 */
package infor;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetSlideListener implements ValueAnimator.AnimatorUpdateListener {
	public final BottomSheetBehavior behavior;

	public BottomSheetSlideListener(BottomSheetBehavior bottomSheetBehavior) {
		this.behavior = bottomSheetBehavior;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// Assumes the animator was built from float values, since the animated value is cast
		// straight to Float.
		float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
		ShapeDrawable shapeDrawable = this.behavior.i;
		if (shapeDrawable != null) {
			shapeDrawable.setAnimatedFraction(floatValue);
		}
	}
}

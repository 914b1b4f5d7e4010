/*
 * Copies each animation frame's value onto the alpha of the end icon view held by the given
 * EndIconDelegate.
 */
package infor;

import android.animation.ValueAnimator;

public class AlphaUpdateListener2
	implements ValueAnimator.AnimatorUpdateListener
{
	public final com.google.android.material.textfield.EndIconDelegate box;

  public AlphaUpdateListener2(com.google.android.material.textfield.EndIconDelegate box) {
    this.box = box;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
		// The value is unboxed as a Float, so the animator must produce Float values or this
		// throws ClassCastException.
		float alpha = (float) animation.getAnimatedValue();
		box.endIconView.setAlpha(alpha);
	}
}

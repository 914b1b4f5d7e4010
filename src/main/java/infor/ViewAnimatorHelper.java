/*
 * Fluent wrapper over a View's ViewPropertyAnimator that holds the view only weakly, so the helper
 * does not keep it alive. Each call looks the view up first and does nothing once it has been
 * collected. The builder-style calls return this for chaining.
 */
package infor;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorHelper {
	/**
	 * Cleared by the garbage collector once nothing else holds the view; after that, every call is
	 * a no-op.
	 */
	public WeakReference<View> viewRef;

	public ViewAnimatorHelper(View viewToAnimate) {
		viewRef = new WeakReference<View>(viewToAnimate);
	}

	public ViewAnimatorHelper setAlpha(float alpha) {
		View view = viewRef.get();
		if (view != null)
			view.animate().alpha(alpha);
		return this;
	}

	public void cancelAnimation() {
		View view = viewRef.get();
		if (view != null)
			view.animate().cancel();
	}

	public ViewAnimatorHelper setDuration2(long duration) {
		View view = viewRef.get();
		if (view != null)
			view.animate().setDuration(duration);
		return this;
	}

	public ViewAnimatorHelper setListener2(ViewActionListener listener) {
		View view = viewRef.get();
		if (view != null)
			applyListener(view, listener);
		return this;
	}

	/**
	 * The callbacks are remapped: cancel calls onAttach, end calls onDetach and start calls
	 * onRecycle, each with the view. A null listener clears any listener set earlier.
	 */
	public final void applyListener(View view, ViewActionListener listener2) {
		if (listener2 != null) {
			view.animate().setListener(new AnimatorListenerAdapter() {

				@Override
				public void onAnimationCancel(Animator animation) {
					listener2.onAttach(view);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					listener2.onDetach(view);
				}

				@Override
				public void onAnimationStart(Animator animation) {
					listener2.onRecycle(view);
				}

			});
		} else {
			view.animate().setListener(null);
		}
	}

	/**
	 * Each frame of the view's animation is handed to the callback with the view.
	 */
	public ViewAnimatorHelper setUpdateListener2(ViewPropertyAnimatorUpdateListener updateCallback) {
		// A null callback clears the update listener. Otherwise the wrapper keeps a strong
		// reference to the view for as long as the animator holds the wrapper.
		View view = viewRef.get();
		if (view != null)
			view.animate()
					.setUpdateListener(updateCallback != null ? (new ValueAnimator.AnimatorUpdateListener() {
						@Override
						public void onAnimationUpdate(ValueAnimator animation) {
							updateCallback.onAnimationUpdate(view);
						}
					})
							: null);
		return this;
	}

	public ViewAnimatorHelper setTranslationY(float translationY) {
		View view = viewRef.get();
		if (view != null)
			view.animate().translationY(translationY);
		return this;
	}

}

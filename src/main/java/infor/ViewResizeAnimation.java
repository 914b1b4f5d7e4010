/*
 * Animates a view's size by rewriting its layout params on each frame and moves it by a
 * translation that goes from start to end. The translation is applied in finish(), which runs
 * either when the computed size already matches the view or when the next layout pass completes.
 * The end is reported to the external listener only after the last frame has been laid out.
 */
package infor;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class ViewResizeAnimation extends Animation implements View.OnLayoutChangeListener, Animation.AnimationListener {
    public View view;
    public Animation.AnimationListener listener;

    public float fromHeight;
    public float fromWidth;
    public final float fromX;
    public final float fromY;
    public float toHeight;
    public float toWidth;
    public final float toX;
    public final float toY;
    public float translationX;
    public float translationY;

    public boolean finished;

    public ViewResizeAnimation(View view, float fromWidth, float fromHeight, float toWidth, float toHeight, float fromX, float fromY, float toX, float toY, String tag) {
        // A factor of 1 gives the standard decelerate curve.
        setInterpolator(new DecelerateInterpolator(1f));
        this.fromHeight = fromHeight;
        this.fromWidth  = fromWidth;
        this.toHeight   = toHeight;
        this.toWidth    = toWidth;
        this.fromX       = fromX;
        this.toX         = toX;
        this.fromY       = fromY;
        this.toY         = toY;
        // The translation starts at the start offsets, so a finish() before the first frame leaves
        // the view at its starting position.
        this.translationX = fromX;
        this.translationY = fromY;
        this.view       = view;
        // Each layout pass calls finish(), which applies the current translation after the new
        // size takes effect.
        this.view.addOnLayoutChangeListener(this);
        // super is used because this class's own setAnimationListener only stores the outer
        // listener. That keeps this object as the animation's listener so it can forward the
        // events.
        super.setAnimationListener(this);
        int i = Defaults.ZERO;
    }

    public final void finish() {
        int i = Defaults.ZERO;
        view.setTranslationX(translationX);
        view.setTranslationY(translationY);
        // Only the last frame sets finished. Before that, finish() only updates the translation,
        // and the layout listener stays registered for later frames.
        if (finished) {
            view.removeOnLayoutChangeListener(this);
            if (listener != null)
                listener.onAnimationEnd(this);
        }
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        if (!finished) {
            // Frames that arrive after the last one are skipped by the outer check.
            finished = interpolatedTime == 1f;
            // For example, fromX 0, toX 100 and interpolatedTime 0.5 give a translation of 50.
            translationX = ((toX - fromX) * interpolatedTime + fromX);
            translationY = ((toY - fromY) * interpolatedTime + fromY);
            // The cast truncates: from 100 to 200 at time 0.25 gives 125.0, so the height is 125.
            // Fractional sizes are dropped, not rounded.
            int height = (int) ((toHeight - fromHeight) * interpolatedTime + fromHeight);
            int width  = (int) ((toWidth - fromWidth) * interpolatedTime + fromWidth);
            // When the size is unchanged, requestLayout would trigger no layout change, so
            // finish() is called directly to apply the translation.
            if (height == view.getHeight() && width == view.getWidth())
                finish();
            else {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = height;
                params.width = width;
                int i = Defaults.ZERO;
                view.requestLayout();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (listener != null)
            listener.onAnimationRepeat(animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (listener != null)
            listener.onAnimationStart(animation);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        finish();
    }

    /**
     * Overridden so that outside listeners are forwarded from here rather than replacing this
     * object as the animation's own listener.
     */
    @Override
    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    // The end is reported from finish() once the layout has caught up.
    @Override
    public void onAnimationEnd(Animation animation) {}
}

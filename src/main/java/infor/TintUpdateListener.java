package infor;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Gives the button the colour of each step of a colour animation.
 */
public final class TintUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FloatingActionButton fab;

    public TintUpdateListener(FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fab.setBackgroundTintList(ColorStateList.valueOf((Integer) animation.getAnimatedValue()));
    }
}

/*
 * Runs once the animator ends. It takes the animated copy out of its container and restores the
 * button's background tint and icon from the values captured before the flight began. The colours
 * set frame by frame during the animation are thus replaced by the saved ones.
 */
package infor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * End of a widget copy's flight into the add-widget button: the copy's picture is removed and the
 * button gets its colour and icon back.
 */
public final class TransitionEndListener extends AnimatorListenerAdapter {
    public final WidgetTransition transition;
    public final ViewGroup container;
    public final View copyView;
    public final FloatingActionButton fab;
    public final ColorStateList originalTintList;
    public final int originalTint;
    public final Drawable originalDrawable;

    public TransitionEndListener(WidgetTransition transition, ViewGroup container, View copyView, FloatingActionButton fab,
                                 ColorStateList originalTintList, int originalTint, Drawable originalDrawable) {
        this.transition = transition;
        this.container = container;
        this.copyView = copyView;
        this.fab = fab;
        this.originalTintList = originalTintList;
        this.originalTint = originalTint;
        this.originalDrawable = originalDrawable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The copy only lives for the animation; leaving it in the container would keep it drawn
        // over the layout.
        container.removeView(copyView);
        // A captured tint list is preferred, because it keeps every state colour; when it is null,
        // a single-colour list is built from originalTint instead.
        fab.setBackgroundTintList(originalTintList != null ? originalTintList : ColorStateList.valueOf(originalTint));
        // Puts back the icon that was on the button before the flight.
        fab.setImageDrawable(originalDrawable);
    }
}

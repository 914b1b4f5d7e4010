/*
 * Frame layout that draws a two-part focus ring from an outer and an inner image. Both images fill
 * the view and start fully transparent. Animators inflated from resources target each image and
 * are combined in focusAnimator to play together. The view sizes itself to a square of the
 * focus_diameter dimension.
 */
package infor;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A view that displays a focus ring effect.
 */
public final class FocusRingView extends FrameLayout {

    public final AnimatorSet focusAnimator;

    public FocusRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Create the focus ring pieces.
        ImageView innerView = new ImageView(context, attrs, defStyleAttr);
        innerView.setImageResource(DrawableIds.focus_inner);
        innerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With alpha 0 the rings stay invisible until something raises their alpha.
        innerView.setAlpha(0);
        ImageView outerView = new ImageView(context, attrs, defStyleAttr);
        outerView.setImageResource(DrawableIds.focus_outer);
        outerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        outerView.setAlpha(0);

        // Create the animators from the inflated animation resources.
        AnimatorSet animatorSet = new AnimatorSet();
        Animator outerRingAnimator = AnimatorInflater.loadAnimator(
                getContext(), AnimatorIds.focus_outer);
        outerRingAnimator.setTarget(outerView);
        Animator innerRingAnimator = AnimatorInflater.loadAnimator(
                getContext(), AnimatorIds.focus_inner);
        innerRingAnimator.setTarget(innerView);
        animatorSet.playTogether(outerRingAnimator, innerRingAnimator);
        // The constructor does not start the set.
        this.focusAnimator = animatorSet;

        // Set up the focus ring view and add the image views.
        Resources resources = context.getResources();
        int diameter = resources.getDimensionPixelSize(FocusDimens.focus_diameter);
        setLayoutParams(new ViewGroup.LayoutParams(diameter, diameter));
        // With clipping off for padding and children, the ring images may draw beyond the view's
        // bounds.
        setClipToPadding(false);
        setClipChildren(false);
        // The outer image is added first, so the inner ring draws above it.
        addView(outerView);
        addView(innerView);
    }
}

/*
 * Manages the error and helper caption TextViews shown under a TextInputLayout and switches
 * between them. addIndicator builds a horizontal container on first use, puts error views in a
 * weighted frame and other views beside it, and removeIndicator hides the container once the last
 * view is removed. States are 0 for no caption, 1 for error and 2 for helper, matching
 * getTextView. Callers set pendingState and then call setState with currentState and the requested
 * state, which either animates the swap or applies it at once. Both paths then notify the input
 * layout.
 */
package infor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public final class IndicatorViewController {
    /**
     * Pixel distance the incoming caption slides from: it starts at minus this value and ends at
     * 0.
     */
    public final float captionTranslationY;
    public final Context context;
    /**
     * Non-null only while an animated transition runs; the end listener clears it and
     * cancelAnimator cancels it.
     */
    public Animator currentAnimator;
    /**
     * State of the caption on screen; during an animation it keeps the old state until the
     * animation ends.
     */
    public int currentState;
    public LinearLayout helperLayout;
    /**
     * Number of views added through addIndicator minus those removed; at zero the helper layout is
     * hidden.
     */
    public int captionCount;
    public FrameLayout errorFrame;
    public final TextInputLayout inputLayout;
    public Typeface typeface;
    public boolean errorEnabled;
    public TextView errorView;
    public int errorTextAppearance;
    public CharSequence errorText;
    public ColorStateList errorTextColors;
    public CharSequence errorContentDescription;
    public boolean helperEnabled;
    public TextView helperView;
    public int helperTextAppearance;
    public ColorStateList helperTextColors;
    public CharSequence helperTextContent;
    /**
     * Requested state, which can differ from currentState until setState applies it.
     */
    public int pendingState;

    public IndicatorViewController(TextInputLayout textInputLayout) {
        context = textInputLayout.getContext();
        inputLayout = textInputLayout;
        captionTranslationY = context.getResources().getDimensionPixelSize(Dimens.design_textinput_caption_translate_y);
    }

    /**
     * When bl is true, returns the dimension resource n in pixels; otherwise returns n2 unchanged.
     * For example, bl false and n2 16 gives 16.
     */
    public final int calculatePadding(boolean bl, int n, int n2) {
        return bl ? context.getResources().getDimensionPixelSize(n) : n2;
    }

    /**
     * n is this view's own state id, n2 the old state and n3 the new one, and only the incoming or
     * outgoing view of an enabled caption gets animators. Incoming gets a 167 ms fade to 1 and a
     * 217 ms slide from -captionTranslationY to 0; outgoing gets only the fade to 0. For 1 to 2,
     * the helper (n 2) fades and slides in while the error (n 1) fades out.
     */
    public final void addAnimators(List<Animator> list, boolean bl, TextView textView, int n, int n2, int n3) {
        if (textView != null && bl && (n == n3 || n == n2)) {
            float f = n3 == n ? 1.0f : 0.0f;
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(textView, View.ALPHA, new float[]{f});
            alphaAnimator.setDuration(167L);
            alphaAnimator.setInterpolator(Interpolators.LINEAR);
            list.add(alphaAnimator);
            if (n3 == n) {
                ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, new float[]{-captionTranslationY, 0.0f});
                translationAnimator.setDuration(217L);
                translationAnimator.setInterpolator(Interpolators.SMOOTH_IN_OUT);
                list.add(translationAnimator);
            }
        }
    }

    public void addIndicator(TextView textView, int n) {
        // Containers are created once and reused by every later call.
        if (helperLayout == null && errorFrame == null) {
            helperLayout = new LinearLayout(context);
            // Orientation 0 is horizontal; the -1, -2 sizes give full width and wrap-content
            // height.
            helperLayout.setOrientation(0);
            inputLayout.addView(helperLayout, -1, -2);
            errorFrame = new FrameLayout(context);
            // Width 0 with weight 1 lets the error frame take the width left after wrap-content
            // helper views.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
            helperLayout.addView(errorFrame, layoutParams);
            // Padding is copied from the EditText, so it is only set when one exists.
            if (inputLayout.getEditText() != null) {
                updateCaptionPadding();
            }
        }
        // Types 0 and 1 go into the error frame; any other type goes straight into the row.
        if (n == 0 || n == 1) {
            errorFrame.setVisibility(0);
            errorFrame.addView(textView);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            helperLayout.addView(textView, layoutParams);
        }
        helperLayout.setVisibility(0);
        ++captionCount;
    }

    /**
     * On a large font scale, fixed resource dimensions set the start, end and top padding.
     * Otherwise start and end match the EditText padding and top uses the default dimension.
     * Bottom padding is always 0.
     */
    public void updateCaptionPadding() {
        if (helperLayout != null && inputLayout.getEditText() != null) {
            View editText = inputLayout.getEditText();
            boolean bl2 = TintedResources.isLargeFontScale(context);
            int n = Dimens.material_helper_text_font_1_3_padding_horizontal;
            int n2 = this.calculatePadding(bl2, n, editText.getPaddingStart());
            int n3 = this.calculatePadding(bl2, Dimens.material_helper_text_font_1_3_padding_top, context.getResources().getDimensionPixelSize(Dimens.material_helper_text_default_padding_top));
            int n4 = this.calculatePadding(bl2, n, editText.getPaddingEnd());
            helperLayout.setPaddingRelative(n2, n3, n4, 0);
        }
    }

    public void cancelAnimator() {
        Animator animator = currentAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * State 0 and any unknown state return null, so callers must null-check.
     */
    public final TextView getTextView(int n) {
        if (n == 1) {
            return errorView;
        }
        if (n == 2) {
            return helperView;
        }
        return null;
    }

    public int getErrorTextCurrentColor() {
        TextView textView = errorView;
        if (textView != null) {
            return textView.getCurrentTextColor();
        }
        // -1 is returned when no error view has been added.
        return -1;
    }

    /**
     * Checks the requested state rather than the displayed one, so it is true as soon as an error
     * is requested, even mid-animation.
     */
    public boolean isErrorShowing() {
        boolean bl = pendingState == 1 && errorView != null && !TextUtils.isEmpty((CharSequence)errorText);
        return bl;
    }

    /**
     * Clears the error text and stops any running animation. If the error is on screen, the
     * request falls back to the helper when it is enabled and has text, or to no caption. The
     * transition then runs from the current to the pending state.
     */
    public void refresh() {
        errorText = null;
        this.cancelAnimator();
        if (currentState == 1) {
            if (helperEnabled && !TextUtils.isEmpty(helperTextContent)) {
                pendingState = 2;
            } else {
                pendingState = 0;
            }
        }
        // Compares the error view's text with null, so a non-empty error still counts as a change.
        boolean bl = shouldAnimate(errorView, null);
        this.setState(currentState, pendingState, bl);
    }

    /**
     * Uses the same type routing as addIndicator and does nothing before the first add.
     */
    public void removeIndicator(TextView textView, int n) {
        if (helperLayout == null) {
            return;
        }
        if ((n == 0 || n == 1) && errorFrame != null) {
            errorFrame.removeView(textView);
        } else {
            helperLayout.removeView(textView);
        }
        int n2 = captionCount - 1;
        captionCount = n2;
        if (n2 == 0) {
            // 8 is GONE, so an empty caption row takes no space.
            helperLayout.setVisibility(8);
        }
    }

    /**
     * Animates only a laid-out, enabled layout, and then only on a state change, a missing view or
     * a text change. For example, equal states with view text "a" and argument "b" give true.
     */
    public final boolean shouldAnimate(TextView textView, CharSequence charSequence) {
        return inputLayout.isLaidOut() && inputLayout.isEnabled()
                && (pendingState != currentState || textView == null || !TextUtils.equals(textView.getText(), charSequence));
    }

    /**
     * Does nothing when the states match.
     */
    public final void setState(final int oldState, final int newState, boolean animate) {
        if (oldState == newState) {
            return;
        }
        if (animate) {
            AnimatorSet animatorSet = new AnimatorSet();
            currentAnimator = animatorSet;
            ArrayList<Animator> animators = new ArrayList<>();
            this.addAnimators(animators, helperEnabled, helperView, 2, oldState, newState);
            this.addAnimators(animators, errorEnabled, errorView, 1, oldState, newState);
            AnimatorUtils.playTogether(animatorSet, animators);
            // The outgoing and incoming views are captured now because the listener runs later.
            final TextView outView = this.getTextView(oldState);
            final TextView inView = this.getTextView(newState);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    currentState = newState;
                    currentAnimator = null;
                    if (outView != null) {
                        // 4 is INVISIBLE; leaving the error state also clears its text.
                        outView.setVisibility(4);
                        if (oldState == 1 && errorView != null) {
                            errorView.setText(null);
                        }
                    }
                    if (inView != null) {
                        inView.setTranslationY(0.0f);
                        inView.setAlpha(1.0f);
                    }
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    // The incoming view becomes visible before its fade so the fade can be seen.
                    if (inView != null) {
                        inView.setVisibility(0);
                    }
                }
            });
            animatorSet.start();
        } else if (oldState != newState) {
            // Immediate path: with no animator, visibility, alpha and currentState are set
            // directly, and state 0 has no view to touch.
            if (newState != 0) {
                TextView textView = this.getTextView(newState);
                if (textView != null) {
                    textView.setVisibility(0);
                    textView.setAlpha(1.0f);
                }
            }
            if (oldState != 0) {
                TextView textView = this.getTextView(oldState);
                if (textView != null) {
                    textView.setVisibility(4);
                    if (oldState == 1) {
                        textView.setText(null);
                    }
                }
            }
            currentState = newState;
        }
        // In the animated path these calls run before currentState is updated.
        inputLayout.w();
        inputLayout.y(animate, false);
        inputLayout.F();
    }
}

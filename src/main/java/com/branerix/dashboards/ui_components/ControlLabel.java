package com.branerix.dashboards.ui_components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * The word shown with a control whose art is only a placeholder: it names the view given as its
 * android:labelFor (looked up from its parent), shows, hides and greys with it, and without an
 * android:text of its own shows that view's content description.
 */
public class ControlLabel extends TextView implements ViewTreeObserver.OnPreDrawListener {

    public final boolean ownText;

    public ControlLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        ownText = getText().length() > 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(this);
        super.onDetachedFromWindow();
    }

    /** Follows the control before each frame; a frame in which the label changes is drawn again. */
    @Override
    public boolean onPreDraw() {
        View control = ((View) getParent()).findViewById(getLabelFor());
        int visibility = control == null ? View.GONE : control.getVisibility();
        CharSequence word = ownText || control == null ? getText() : control.getContentDescription();
        word = word == null ? "" : word;
        boolean enabled = control == null || control.isEnabled();
        if (visibility == getVisibility() && TextUtils.equals(word, getText()) && enabled == isEnabled()) {
            return true;
        }
        setVisibility(visibility);
        setText(word);
        setEnabled(enabled);
        return false;
    }
}

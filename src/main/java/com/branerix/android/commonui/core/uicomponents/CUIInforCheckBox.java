/*
 * Hosts a centered, wrap-content CheckBox inside a FrameLayout. After every layout change it
 * widens the check box's touch area by the frame's padding through a TouchDelegate, so taps that
 * land in the padding also toggle the box.
 */
package com.branerix.android.commonui.core.uicomponents;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

public class CUIInforCheckBox extends FrameLayout implements View.OnLayoutChangeListener {

    public final CheckBox checkBox;

    public CUIInforCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        checkBox = new CheckBox(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        checkBox.setLayoutParams(params);
        addView(checkBox);

        addOnLayoutChangeListener(this);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Extend the check box's touch area over this layout's padding
        Rect hitRect = new Rect();
        // getHitRect gives the box in this layout's coordinates, which is what TouchDelegate
        // expects; a hit rect spanning 40 to 88 horizontally with 16 px of left and right padding
        // becomes 24 to 104.
        checkBox.getHitRect(hitRect);
        hitRect.top -= getPaddingTop();
        hitRect.bottom += getPaddingBottom();
        hitRect.right += getPaddingRight();
        hitRect.left -= getPaddingLeft();
        // Each layout installs a new delegate in place of the old one, so changes in size or
        // padding take effect.
        setTouchDelegate(new TouchDelegate(hitRect, checkBox));
    }
}

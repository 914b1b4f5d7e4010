/*
 * A CoordinatorLayout that adds a width-relative horizontal position getter and setter.
 * NavigationUtils does the arithmetic for both, and the setter moves the view with setX.
 */
package com.branerix.android.commonui.core.uicomponents;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import infor.NavigationUtils;

public final class CUISlidingCoordinatorLayout extends CoordinatorLayout {

    public final float getXFraction() {
        return NavigationUtils.safeDivide(getWidth(), getX());
    }

    public final void setXFraction(float value) {
        setX(NavigationUtils.scaleIfPositive(getWidth(), value));
    }

    public CUISlidingCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

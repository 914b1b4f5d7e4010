/*
 * A ScrollView exposing its horizontal position as a value relative to its width. Both accessors
 * delegate the calculation to NavigationUtils, and the setter applies the result with setX.
 */
package com.branerix.android.commonui.core.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import infor.NavigationUtils;

public final class CUISlidingScrollView extends ScrollView {

    public final float getXFraction() {
        return NavigationUtils.safeDivide(getWidth(), getX());
    }

    public final void setXFraction(float value) {
        setX(NavigationUtils.scaleIfPositive(getWidth(), value));
    }

    public CUISlidingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

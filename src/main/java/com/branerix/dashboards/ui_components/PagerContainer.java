package com.branerix.dashboards.ui_components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around the slides' pager: it does not clip its children, so the neighbouring pages
 * that the pager draws beside the current one stay visible.
 */
public class PagerContainer extends FrameLayout {

    public PagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }
}

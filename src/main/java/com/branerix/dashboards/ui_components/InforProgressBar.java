package com.branerix.dashboards.ui_components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

/**
 * A small indeterminate progress indicator, optionally in a given colour (e.g. white on the
 * toolbar).
 */
public class InforProgressBar extends ProgressBar {

    public InforProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public InforProgressBar(Context context, int color) {
        this(context);
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}

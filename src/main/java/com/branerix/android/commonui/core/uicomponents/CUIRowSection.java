/*
 * A titled section header that inflates the cui_row_section layout into itself and shows the
 * row_section_label attribute as its title. It has only an AttributeSet constructor.
 */
package com.branerix.android.commonui.core.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import infor.IdRes;
import infor.LayoutRes;
import infor.StyleableRes;

/**
 * Class for creating titled sections for row items.
 */
public class CUIRowSection extends LinearLayout {

    public CUIRowSection(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater.from(context).inflate(LayoutRes.cui_row_section, this, true);

        TypedArray typedArray
                = context.obtainStyledAttributes(attrs, StyleableRes.CUIRowSection, 0, 0);

        // The label can only be found after inflation, and a missing attribute yields null text.
        TextView labelView = findViewById(IdRes.row_section_label);
        labelView.setText(typedArray.getText(StyleableRes.CUIRowSection_row_section_label));

        typedArray.recycle();
    }
}

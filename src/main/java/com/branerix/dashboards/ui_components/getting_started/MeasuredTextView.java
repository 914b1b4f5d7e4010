/*
 * Records, outside the layout editor, the layout height and width this text view was declared
 * with, converted to pixels, so callers can read them through the getters. parseDimension first
 * reads the raw android layout attribute. If that is absent, it looks in a named @style/ resource
 * through the currently started activity, then in the view's own style attribute. It then turns
 * the resulting string into pixels. Any failure along the way yields -1.
 */
package com.branerix.dashboards.ui_components.getting_started;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.branerix.dashboards.application_state.ApplicationState;

import infor.AppUtils;
import androidx.appcompat.widget.AppCompatTextView;

public class MeasuredTextView extends AppCompatTextView {
    public int layoutHeight;
    public int layoutWidth;

    public MeasuredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Parsing is skipped in the layout editor because it goes through ApplicationState's
        // current activity, so both fields stay 0 there.
        if (!isInEditMode()) {
            this.layoutHeight = parseDimension(attrs, true);
            this.layoutWidth = parseDimension(attrs, false);
        }
    }

    /**
     * Resolves layout_height or layout_width from the attributes or the referenced style.
     * Returns -1 when the value cannot be determined.
     */
    public static int parseDimension(AttributeSet attrs, boolean height) {
        String dimension;
        String heightDim;
        try {
            // Reads the raw string from the android namespace, so units arrive as text, such as
            // "16dp", rather than as a resolved size.
            dimension = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", height ? "layout_height" : "layout_width");
            if (dimension == null) {
                String style = attrs.getAttributeValue(null, "style");
                if (style == null) {
                    return -1;
                }
                // Any exception from here on, including one caused by a missing activity, is
                // swallowed by the catch below and ends in -1.
                Activity activity = ApplicationState.getCurrentStartedRmActivity();
                if (style.startsWith("@style/")) {
                    // Strips the seven-character "@style/" prefix so that only the style name is
                    // looked up as a style resource of the activity's package.
                    String styleName = style.substring(7);
                    int styleId = activity.getResources().getIdentifier(styleName, "style", activity.getPackageName());
                    int[] attrIds = new int[1];
                    attrIds[0] = height ? android.R.attr.layout_height : android.R.attr.layout_width;
                    TypedArray typedArray = activity.obtainStyledAttributes(styleId, attrIds);
                    dimension = typedArray.getString(0);
                    typedArray.recycle();
                }
                // Second fallback, used when there is no @style/ prefix or the named style lacked
                // the attribute: the view's style attribute resource is queried instead.
                if (dimension == null) {
                    int[] attrIds = new int[1];
                    attrIds[0] = height ? android.R.attr.layout_height : android.R.attr.layout_width;
                    TypedArray typedArray2 = activity.obtainStyledAttributes(attrs.getStyleAttribute(), attrIds);
                    dimension = typedArray2.getString(0);
                    typedArray2.recycle();
                }
            }
            if (dimension != null) {
                // A leading "@" is taken as a decimal resource id and passed to
                // AppUtils.getDimensionPixelSize.
                if (dimension.startsWith("@")) {
                    return AppUtils.getDimensionPixelSize(Integer.valueOf(dimension.substring(1)));
                }
                // The px suffix is only stripped, and the number then falls through to the
                // rounding branch: "12.5px" becomes "12.5" and rounds to 13.
                if (dimension.endsWith("px")) {
                    dimension = dimension.substring(0, dimension.length() - 2);
                }
                // "16dip" and "16dp" both reduce to 16 and are converted with AppUtils.dpToPx.
                // Text that is not a number makes Float.valueOf throw, which leads to -1.
                if (dimension.endsWith("dip")) {
                    heightDim = dimension.substring(0, dimension.length() - 3);
                    return AppUtils.dpToPx(Float.valueOf(heightDim));
                } else if (dimension.endsWith("dp")) {
                    heightDim = dimension.substring(0, dimension.length() - 2);
                    return AppUtils.dpToPx(Float.valueOf(heightDim));
                } else {
                    return Math.round(Float.valueOf(dimension).floatValue());
                }
            }
        } catch (Exception e) {
        }
        // Reached when no source supplied a value or when parsing threw.
        return -1;
    }

    public int getLayoutHeight() {
        return this.layoutHeight;
    }

    public int getLayoutWidth() {
        return this.layoutWidth;
    }
}

/*
 * Builds a compound view from a row layout with a title, a subtitle below it and a text on the
 * right. All three are first set from styled XML attributes, and the setters can update them
 * later. A subtitle or right text that is absent or null is hidden.
 */
package com.branerix.dashboards.dashboard.properties;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branerix.Dashboards.R;

import infor.Styleable;

public class PropertiesItem extends FrameLayout {
    public TextView titleView, titleBottomView, titleRightView;

    public PropertiesItem(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        // Passing true attaches the inflated row directly to this FrameLayout, so the child views
        // can then be found on it.
        LayoutInflater.from(ctx).inflate(R.layout.properties_item, this, true);

        titleView = findViewById(R.id.properties_item_title);
        titleBottomView = findViewById(R.id.properties_item_title_bottom);
        titleRightView = findViewById(R.id.properties_item_title_right);

        // Attribute index 0 is the title, 1 the bottom text and 2 the right text. The TypedArray
        // must be recycled once all three have been read.
        TypedArray styleArray = ctx.obtainStyledAttributes(attrs, Styleable.DashboardPropertiesItem, 0, 0);
        titleView.setText(styleArray.getText(0));

        CharSequence subtitleText = styleArray.getText(1);
        if (subtitleText == null) {
            titleBottomView.setVisibility(GONE);
        } else {
            titleBottomView.setText(subtitleText);
        }

        CharSequence rightText = styleArray.getText(2);
        if (rightText == null) {
            titleRightView.setVisibility(GONE);
        } else {
            titleRightView.setText(rightText);
        }

        styleArray.recycle();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleBottom(String title) {
        titleBottomView.setText(title);
        // Only null hides the view; an empty string leaves it visible but blank.
        titleBottomView.setVisibility((title == null) ? GONE : VISIBLE);
    }

    public void setTitleRight(String title) {
        titleRightView.setText(title);
        titleRightView.setVisibility((title == null) ? GONE : VISIBLE);
    }
}

/*
 * Text view drawn turned 90 degrees. Measuring swaps the width and height specs, the padding-free
 * sizes swap axes, and onDraw rotates the canvas before drawing the text layout. Bottom vertical
 * gravity is changed to top and selects counter-clockwise rotation; any other gravity gives
 * clockwise.
 */
package com.branerix.dashboards.ui_components;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

public class VerticalTextView extends EllipsizingTextView {
    public final boolean rotateClockwise;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final int gravity = getGravity();
        // Example: BOTTOM|LEFT becomes TOP|LEFT with counter-clockwise rotation, so the text reads
        // from bottom to top.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            rotateClockwise = false;
        } else {
            rotateClockwise = true;
        }
    }

    /**
     * After rotation the text's height runs along the view's width and its width along the view's
     * height, so the two sizes swap axes.
     */
    @Override
    public int getHeightWithoutPadding() {
        return getWidth() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public int getWidthWithoutPadding() {
        return getHeight() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // needsRefresh lets any pending text refresh finish before drawing.
        if (needsRefresh) {
            refreshText();
        }

        TextPaint tp = getPaint();
        tp.setColor(getCurrentTextColor());
        tp.drawableState = getDrawableState();

        Layout layout = getLayout();

        if (layout != null) {
            canvas.save();

            if (rotateClockwise) {
                // Clockwise moves the origin to the right edge and rotates by 90, so text runs top
                // to bottom; the other branch starts from the bottom edge and rotates by -90.
                canvas.translate(getWidth(), 0);
                canvas.rotate(90);
            } else {
                canvas.translate(0, getHeight());
                canvas.rotate(-90);
            }

            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);

            canvas.restore();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are passed swapped, so the text is measured as if horizontal, and then the
        // result is swapped back; e.g. text measuring 200x50 gives a 50x200 view.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}

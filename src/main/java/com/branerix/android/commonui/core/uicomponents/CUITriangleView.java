/*
 * Draws a filled, antialiased triangle spanning the whole view and pointing in one of six
 * directions: 0 up, 1 right, 2 down, 3 left, 4 end and 5 start. Direction and colour come from XML
 * attributes or the setters, and each setter triggers a redraw. Each onDraw recomputes the three
 * shared points from the current size, rebuilds the reused path and fills it. A direction outside
 * 0 to 5 leaves the points from the previous draw, and on a first draw all three are at the
 * origin, so nothing visible is drawn.
 */
package com.branerix.android.commonui.core.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import infor.ColorRes;
import infor.StyleableRes;

/**
 * Custom View for drawing a filled triangle pointing in a configurable direction
 */
public class CUITriangleView extends View {
    /**
     * Replaced in the constructor by the color attribute or its fallback.
     */
    public int color = 0;
    /**
     * Direction code as listed in onDraw; 2, pointing down, is the default both here and for the
     * attribute.
     */
    public int direction = 2;
    public final Paint paint = new Paint();
    public Path path;
    public Point pointA;
    public Point pointB;
    public Point pointC;

    public CUITriangleView(final Context context, final AttributeSet set) {
        super(context, set);
        // The try/finally recycles the attributes even if reading them throws.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(set, StyleableRes.CUITriangleView, 0, 0);
        try {
            direction = typedArray.getInteger(StyleableRes.CUITriangleView_direction, 2);
            // Without a color attribute, the preview uses a fixed literal colour and a running app
            // uses the soho_xi_graphite_6 resource.
            color = typedArray.getColor(StyleableRes.CUITriangleView_color, this.isInEditMode() ? Color.parseColor("#5C5C5C") : context.getResources().getColor(ColorRes.soho_xi_graphite_6));
        } finally {
            typedArray.recycle();
        }
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        pointA = new Point();
        pointB = new Point();
        pointC = new Point();
    }

    /**
     * Apex at the middle of the right edge; for a 40 by 20 view the points are (0,0), (40,10) and
     * (0,20).
     */
    public final void computePointsRight(final int width, final int height) {
        pointA.set(0, 0);
        pointB.set(width, height/2);
        pointC.set(0, height);
    }

    /**
     * Apex at the middle of the left edge; for a 40 by 20 view the points are (40,0), (40,20) and
     * (0,10).
     */
    public final void computePointsLeft(final int width, final int height) {
        pointA.set(width, 0);
        pointB.set(width, height);
        pointC.set(0, height / 2);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        final int correctDirection = direction;
        // The path is created once and reset before each draw, so drawing allocates nothing new.
        if (path == null) {
            path = new Path();
        }

        final int width = getWidth();
        final int height = getHeight();

        switch (correctDirection) {
            case 0: // up
                pointA.set(0, height);
                pointB.set(width/2, 0);
                pointC.set(width, height);
                break;
            case 3: // left
                computePointsLeft(width, height);
                break;
            case 2: // down
                pointA.set(0, 0);
                pointB.set(width, 0);
                pointC.set(width/2, height);
                break;
            case 4: // end: right in LTR, left in RTL
                final Context context = getContext();
                // A layout direction other than 0 is right to left, but it is honoured only when
                // the application info also carries the RTL support flag; otherwise end falls back
                // to right.
                if (context.getResources().getConfiguration().getLayoutDirection() != 0) {
                    if ((context.getApplicationInfo().flags & 4194304/*FLAG_SUPPORTS_RTL*/) == 4194304) {
                        computePointsLeft(width, height);
                        break;
                    }
                }
                computePointsRight(width, height);
                break;
            case 1: // right
                computePointsRight(width, height);
                break;
            case 5: // start: left in LTR, right in RTL
                final Context contextRight = this.getContext();
                // Mirror of the end case: start points right only under RTL with RTL support, and
                // left otherwise.
                if (((contextRight.getResources().getConfiguration().getLayoutDirection() != 0))) {
                    if ((contextRight.getApplicationInfo().flags & 4194304/*FLAG_SUPPORTS_RTL*/) == 4194304) {
                        computePointsRight(width, height);
                        break;
                    }
                }
                computePointsLeft(width, height);
                break;
        }

        // Resetting clears the previous triangle before the new points are added.
        path.reset();
        path.moveTo(pointA.x, pointA.y);
        path.lineTo(pointB.x, pointB.y);
        path.lineTo(pointC.x, pointC.y);
        path.close();

        // The colour is applied at draw time, which is why setColor only needs to store it and
        // invalidate.
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }

    /**
     * Sets the color
     */
    public void setColor(final int color) {
        // invalidate schedules onDraw, which reads the new colour.
        this.color = color;
        invalidate();
    }

    /**
     * Sets the direction
     */
    public void setDirection(final int direction) {
        // Takes the same codes onDraw handles; any other value keeps the previous shape on redraw.
        this.direction = direction;
        invalidate();
    }
}

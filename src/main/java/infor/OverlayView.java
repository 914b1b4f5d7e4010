/*
 * Draws a border behind a note's shape by handing the painting to whichever painter it was built
 * with: a CanvasOutline for frames, or else an ArrowPainter for arrows. The owner sizes the view
 * directly through setWidth and setHeight, which store the size and request a new layout.
 * onMeasure then reports exactly that size, and onDraw passes the same size to the painter, so the
 * border always matches the last size set.
 */
package infor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws the outline of a note's frame or arrow, a little larger than the shape and placed behind
 * it, so the shape shows a border. Sized by setWidth/setHeight rather than by layout; it never
 * consumes touches.
 */
@SuppressLint("ViewConstructor")
public class OverlayView extends View {
    public final CanvasOutline outline;
    public final ArrowPainter arrow;
    public int currentWidth;
    public int currentHeight;

    public OverlayView(Context context, CanvasOutline outline) {
        this(context, outline, null);
    }

    public OverlayView(Context context, ArrowPainter arrow) {
        this(context, null, arrow);
    }

    /**
     * The public constructors pass null for the painter they do not take; if both painters were
     * ever set, onDraw would use only the outline.
     */
    private OverlayView(Context context, CanvasOutline outline, ArrowPainter arrow) {
        super(context);
        this.outline = outline;
        this.arrow = arrow;
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.NO_GRAVITY));
    }

    public void setWidth(int width) {
        currentWidth = width;
        requestLayout();
    }

    public void setHeight(int height) {
        currentHeight = height;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, so until setWidth and setHeight are called the
        // view measures 0 by 0 and has no area to draw in.
        setMeasuredDimension(currentWidth, currentHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (outline != null) {
            outline.drawOutline(canvas, currentWidth, currentHeight);
        } else if (arrow != null) {
            arrow.drawArrow(canvas, currentWidth, currentHeight);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets taps reach the shape and the note under the border.
        return false;
    }
}

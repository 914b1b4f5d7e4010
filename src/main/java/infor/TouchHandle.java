/*
 * Draws a fixed-size filled circle with a white ring, whose fill colour follows the pressed state.
 * setPressed swaps the fill colour and invalidates, onMeasure always reports a square of twice
 * RADIUS, and onDraw paints the fill and then the ring around one centre. Touches are declined, so
 * they reach the views behind.
 */
package infor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The round grip at the tip of a note's arrow, shown while the note is selected. The note view
 * does the dragging; this view only shows whether it is pressed.
 */
@SuppressLint("ViewConstructor")
public class TouchHandle extends View {
    /**
     * Pixel size comes from 10dp through the screen density; at density 2 this is 20 px, giving a
     * 40 by 40 view.
     */
    public static final int RADIUS = AppUtils.dpToPx(10f);

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Mirrors the last value given to setPressed.
     */
    public boolean pressed;

    public TouchHandle(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.NO_GRAVITY));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ResizeHandleView.ACTIVE_COLOR);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ResizeHandleView.STROKE_WIDTH);
        ringPaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
        paint.setColor(pressed ? ResizeHandleView.ACTIVE_PRESSED_COLOR : ResizeHandleView.ACTIVE_COLOR);
        super.setPressed(pressed);
        // Redraws so the new fill colour shows at once.
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so the parent cannot stretch or shrink the handle.
        setMeasuredDimension(RADIUS * 2, RADIUS * 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke straddles its circle, so insetting the radius by the stroke width keeps the
        // ring inside the 2 × RADIUS bounds; with a radius of 20 and a stroke of 4, the circle is
        // 16 and the ring reaches 18.
        float inner = RADIUS - ResizeHandleView.STROKE_WIDTH;
        canvas.drawCircle(RADIUS, RADIUS, inner, paint);
        // Drawn after the fill so the ring stays on top of it.
        canvas.drawCircle(RADIUS, RADIUS, inner, ringPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines every touch, so the event goes on to the views behind and to
        // the parent.
        return false;
    }
}

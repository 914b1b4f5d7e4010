package com.branerix.dashboards.ui_components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The page bar at the bottom of the PDF reader: a track with a thumb at the current position (0 = first page,
 * 1 = last page). Dragging along it tells the listener the position.
 */
public class PDFScrollbar extends View {

    /** Told where the thumb was dragged to; released is true when the finger lifts. */
    public interface Listener {
        void onScrollbarMoved(float fraction, boolean released);
    }

    public Listener listener;
    public float position;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PDFScrollbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFB0BEC5);
        thumbPaint.setColor(0xFF1565C0);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPosition(float fraction) {
        position = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        float thumbRadius = getHeight() / 3f;
        canvas.drawRect(thumbRadius, middle - 2f, getWidth() - thumbRadius, middle + 2f, trackPaint);
        canvas.drawCircle(thumbRadius + position * (getWidth() - 2 * thumbRadius), middle, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (getWidth() > 0) {
            setPosition(event.getX() / getWidth());
        }
        boolean released = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        if (listener != null) {
            listener.onScrollbarMoved(position, released);
        }
        return true;
    }
}

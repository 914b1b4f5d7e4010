package infor;

import android.graphics.Canvas;

/** An arrow that can draw its outline at a given size (for an {@link OverlayView} behind it). */
public interface ArrowPainter {
    void drawArrow(Canvas canvas, int width, int height);
}

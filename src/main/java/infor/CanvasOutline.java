package infor;

import android.graphics.Canvas;

/** A shape that can draw its outline at a given size (for an {@link OverlayView} behind it). */
public interface CanvasOutline {
    void drawOutline(Canvas canvas, int width, int height);
}

/*
 * Custom view that paints a rounded rectangle of its own stored width and height. When showHandles
 * is set, it also paints two diagonal grip strokes in each corner. The size comes from the width
 * and height fields, not from the parent: onMeasure overrides the measured size, and setWidth and
 * setHeight trigger a new layout and redraw. resizingDirection picks which corner's grips use the
 * pressed color; it is set from outside, because this view consumes no touches. drawOutline
 * strokes the same rounded shape at any size a caller passes.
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

import androidx.annotation.NonNull;

import com.branerix.Dashboards.R;

@SuppressLint("ViewConstructor")
public class ResizeHandleView extends View implements CanvasOutline {
  public static final int HAIRLINE_WIDTH = AppUtils.dpToPx(1f);
  public static final int STROKE_WIDTH = AppUtils.dpToPx(2f);
  public static final int CORNER_RADIUS = AppUtils.dpToPx(10f);
  public static final int ACTIVE_COLOR = AppUtils.getColorFromRes(R.color.inforActiveElementColor);
  public static final int ACTIVE_PRESSED_COLOR =
      AppUtils.getColorFromRes(R.color.inforActiveElementPressedColor);
  public static final int HANDLE_SIZE = AppUtils.dpToPx(4f);
  /**
   * Length of the inner grip stroke along each axis; HANDLE_SIZE is both the grips' distance from
   * the edges and the extra length of the outer stroke.
   */
  public static final int HANDLE_INSET = AppUtils.dpToPx(8f);
  /** How far outside the frame's edge a touch still grabs a corner. */
  public static final int TOUCH_MARGIN = AppUtils.dpToPx(4f);
  /** The extent of a corner grip from the corner along an edge (its longer stroke). */
  public static final int HANDLE_LENGTH = HANDLE_SIZE + HANDLE_INSET;

  public Paint fillPaint;
  public Paint strokePaint;
  public Paint handlePaint;
  public int width, height;
  public boolean showHandles = false;


  /**
   * Null means no corner is active, so every grip is drawn in ACTIVE_COLOR.
   */
  public ResizeDirection resizingDirection = null;

  public ResizeHandleView(Context context, int width, int height, Paint fillPaint, Paint strokePaint) {
    super(context);
    this.width = width;
    this.height = height;
    this.fillPaint = fillPaint;
    this.strokePaint = strokePaint;
    // The grip paint is built and owned here, while the fill and stroke paints are supplied by the
    // caller.
    this.handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    handlePaint.setStyle(Paint.Style.STROKE);
    handlePaint.setStrokeWidth(AppUtils.dpToPx(2f));
    handlePaint.setStrokeCap(Paint.Cap.ROUND);

    setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.NO_GRAVITY));
    // Leaves room for grips at both ends: in dp terms, 5×4 + 2×8 = 36, so the minimums are about
    // 46 high by 136 wide.
    int shortestDimension = 5 * HANDLE_SIZE + 2 * HANDLE_INSET;
    setMinimumHeight(shortestDimension + AppUtils.dpToPx(10f));
    setMinimumWidth(shortestDimension + AppUtils.dpToPx(100f));

  }

  /**
   * Called before each corner's strokes, so only the corner matching resizingDirection gets the
   * pressed color.
   */
  private void setHandleColor(ResizeDirection direction) {
    if (resizingDirection == direction) {
      handlePaint.setColor(ACTIVE_PRESSED_COLOR);
    } else {
      handlePaint.setColor(ACTIVE_COLOR);
    }
  }

  public enum ResizeDirection {TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT}

  @Override
  public void drawOutline(@NonNull Canvas canvas, int width, int height) {
    canvas
        .drawRoundRect(0, 0, width, height, CORNER_RADIUS, CORNER_RADIUS, strokePaint);
  }

  public int getCurrentHeight() {
    return height;
  }

  public int getCurrentWidth() {
    return width;
  }

  public ResizeDirection getResizingDirection() {
    return resizingDirection;
  }

  @Override
  public void onDraw(@NonNull Canvas canvas) {
    super.onDraw(canvas);
    canvas
        .drawRoundRect(0, 0, width, height, CORNER_RADIUS, CORNER_RADIUS, fillPaint);
    if (showHandles) {
      // Top Left Handle
      setHandleColor(ResizeDirection.TOP_LEFT);
      int startX = HANDLE_SIZE;
      int startY = HANDLE_SIZE;
      // In dp, with size 4 and inset 8, the top-left strokes run from (4,12) to (12,4) and from
      // (4,16) to (16,4): two parallel diagonals across the corner.
      canvas.drawLine(startX, startY + HANDLE_INSET, startX + HANDLE_INSET, startY, handlePaint);
      canvas.drawLine(startX, startY + HANDLE_SIZE + HANDLE_INSET, startX + HANDLE_SIZE + HANDLE_INSET, startY, handlePaint);

      // Top Right handle
      setHandleColor(ResizeDirection.TOP_RIGHT);
      // The right-hand corners mirror X from the right edge, so their strokes run leftwards from
      // width minus HANDLE_SIZE.
      startX = width - HANDLE_SIZE;
      startY = HANDLE_SIZE;
      canvas.drawLine(startX, startY + HANDLE_INSET, startX - HANDLE_INSET, startY, handlePaint);
      canvas.drawLine(startX, startY + HANDLE_SIZE + HANDLE_INSET, startX - HANDLE_SIZE - HANDLE_INSET, startY, handlePaint);

      // Bottom Left Handle
      setHandleColor(ResizeDirection.BOTTOM_LEFT);
      startX = HANDLE_SIZE;
      // The bottom corners mirror Y from the bottom edge, so their strokes run upwards from height
      // minus HANDLE_SIZE.
      startY = height - HANDLE_SIZE;
      canvas.drawLine(startX, startY - HANDLE_INSET, startX + HANDLE_INSET, startY, handlePaint);
      canvas.drawLine(startX, startY - HANDLE_SIZE - HANDLE_INSET, startX + HANDLE_SIZE + HANDLE_INSET, startY, handlePaint);

      // Bottom Right Handle
      setHandleColor(ResizeDirection.BOTTOM_RIGHT);
      startX = width - HANDLE_SIZE;
      startY = height - HANDLE_SIZE;
      canvas.drawLine(startX, startY - HANDLE_INSET, startX - HANDLE_INSET, startY, handlePaint);
      canvas.drawLine(startX, startY - HANDLE_SIZE - HANDLE_INSET, startX - HANDLE_SIZE - HANDLE_INSET, startY, handlePaint);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The super call meets the measure contract; its result is then replaced by the stored size,
    // ignoring the parent's measure specs.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    setMeasuredDimension(width, height);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning false means this view never consumes touch events, so they pass back to its
    // parent.
    return false;
  }

  /**
   * Redraws and requests a layout pass, so onMeasure reports the new size.
   */
  public void setWidth(int width) {
    this.width = width;
    requestLayout();
    invalidate();
  }

  public void setResizingDirection(ResizeDirection resizingDirection) {
    this.resizingDirection = resizingDirection;
    // Only the grip colors change, so a redraw is enough and no layout pass is requested.
    invalidate();
  }

  /**
   * As with setWidth, the new height takes effect at the next measure and draw.
   */
  public void setHeight(int height) {
    this.height = height;
    requestLayout();
    invalidate();
  }

}

/*
 * Draws a note annotation: a resizable frame holding multi-line text, with an arrow from the
 * frame's centre to an anchor point. Layout state is the frame's position and size plus the
 * view-local anchor array. After either one changes, the update methods place the shadow, text,
 * arrow and handle again, and the model gets new position and content size. This keeps the view's
 * origin at the top-left of the box that covers both the frame and the anchor. Touch drives it in
 * three steps: down picks the anchor handle or a frame corner, move drags the anchor (snapping it
 * to drawn lines) or resizes, and up lets go.
 */
package infor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.Editable;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.branerix.Dashboards.R;

import java.util.List;
import java.util.Locale;

/**
 * The ViewConstructor lint is suppressed because the only constructor takes a NoteModel and a
 * Paint, so the view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class ResizableNoteView extends FrameLayout {

  /**
   * These constants are converted from dp to pixels once, when the class loads.
   */
  public static final int STROKE_WIDTH = AppUtils.dpToPx(1.0F);
  public static final int DEFAULT_WIDTH = AppUtils.dpToPx(160.0F);
  public static final int DEFAULT_HEIGHT = AppUtils.dpToPx(80.0F);
  public final ArrowView arrowView;
  public final OverlayView frameShadow;
  public final EditText textInput;
  public final ResizeHandleView frame;
  public final Paint outlinePaint;
  public final NoteModel model;
  /**
   * Anchor x and y in view-local pixels. It starts at (160dp, 120dp), so on the default 160x80dp
   * frame at the origin it sits level with the right edge and 40dp below the bottom.
   */
  public final int[] anchor = new int[] { DEFAULT_WIDTH, DEFAULT_HEIGHT + DEFAULT_HEIGHT / 2 };
  public final int padding = AppUtils.getDimensionPixelSize(R.dimen.padding);
  public final OverlayView pointerView;
  public final TouchHandle handle;
  /**
   * The anti-aliased fill is shared by the frame and the arrow; setBackgroundColor sets its
   * colour.
   */
  public final Paint fillPaint = new Paint(1);
  public boolean selected;
  public int backgroundColor;

  public ResizableNoteView(Context context, NoteModel model, Paint outlinePaint) {
    super(context);
    this.model = model;
    this.outlinePaint = outlinePaint;
    setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    // With clipping off, children such as the rotated arrow and pointer views can draw outside
    // their own bounds.
    setClipChildren(false);

    fillPaint.setStrokeWidth(0f);
    fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    fillPaint.setStrokeJoin(Paint.Join.ROUND);

    final Paint strokePaint = new Paint(1);
    strokePaint.setStyle(Paint.Style.FILL);
    // The theme's separator colour becomes the stroke colour; if the attribute is missing,
    // getColor falls back to 0.
    TypedArray separatorAttrs = context.obtainStyledAttributes(new int[] { R.attr.separatorColor });
    int separatorColor = separatorAttrs.getColor(0, 0);
    separatorAttrs.recycle();
    strokePaint.setColor(separatorColor);

    // The text starts disabled and not clickable; onTouchEvent passes events on to FrameLayout
    // only while it is enabled.
    textInput = new EditText(context);
    textInput.setEnabled(false);
    textInput.setClickable(false);
    textInput.setHint(R.string.share_annotation_change_text_double_tap);

    frame = new ResizeHandleView(context, DEFAULT_WIDTH, DEFAULT_HEIGHT, fillPaint, strokePaint);
    arrowView = new ArrowView(context, fillPaint, strokePaint);
    // Views added later draw on top, so from bottom to top the order is arrow shadow, frame
    // shadow, arrow, frame, text, handle.
    pointerView = new OverlayView(context, arrowView);
    addView(pointerView);
    frameShadow = new OverlayView(context, frame);
    updateShadowLayout();
    addView(frameShadow);
    addView(arrowView);
    addView(frame);
    updateArrowLayout();

    addView(textInput);
    updateTextLayout();
    textInput.setPadding(0, 0, 0, 0);
    textInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getDimensionPixelSize(R.dimen.middle_text));
    textInput.setGravity(Gravity.CENTER);
    textInput.setSingleLine(false);
    textInput.setBackground(null);
    textInput.setLongClickable(false);
    // Returning false from onCreateActionMode means no text selection toolbar is ever shown.
    textInput.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

      @Override
      public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
      }

      @Override
      public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
      }

      @Override
      public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
      }

      @Override
      public void onDestroyActionMode(ActionMode mode) {

      }
    });

    handle = new TouchHandle(context);
    // The anchor handle is placed now but stays hidden until select().
    updateHandlePosition();
    handle.setVisibility(GONE);
    addView(handle);

    // The note colour last picked (app preferences) takes priority; otherwise the window background, or 0 when that attribute is
    // not a colour.
    Integer backgroundColor = SessionManager.getInstance().dashboardState.appPreferences.data.tooltipColor;
    if (backgroundColor != null) {
      this.backgroundColor = backgroundColor;
    } else {
      TypedArray backgroundAttrs = context.obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
      int windowColor = backgroundAttrs.getColor(0, 0);
      backgroundAttrs.recycle();
      this.backgroundColor = windowColor;
    }
    // This calls the overridden setBackgroundColor, so the fill paint and text colours follow the
    // chosen colour too.
    setBackgroundColor(this.backgroundColor);
    // FrameLayout skips onDraw by default; it has to run here to draw the selection outline.
    setWillNotDraw(false);
  }

  /**
   * Moves the anchor to view-local (posX, posY) and re-bases each axis on its own, keeping the
   * view origin at the top-left of frame and anchor. Example on x: frame.x=0, model.posX=100,
   * posX=-30. The else branch gives newAnchorX=-30, so anchor[0]=0, frame.x=30 and model.posX=70,
   * and the frame stays at screen x 100.
   */
  public void moveBy(float posX, float posY) {
    int newAnchorX = (int) posX;
    if (posX >= frame.getX()) {
      // The anchor is at or right of the frame, so any frame offset goes back into the model.
      // Example: frame.x=30, model.posX=70, posX=50 gives frame.x=0, model.posX=100, anchor[0]=20
      // (screen 120).
      if (frame.getX() > 0) {
        float offset = frame.getX();
        frame.setX(0);
        model.moveTo((int) (model.posX + offset), model.posY);
        newAnchorX = (int) (newAnchorX - offset);
      }
      anchor[0] = newAnchorX;
    } else {
      // Clamps so model.posX never goes below 0. With model.posX=100 and posX=-150, the move is
      // cut to -100.
      newAnchorX = Math.max(-model.posX, newAnchorX);
      anchor[0] = 0;
      frame.setX(frame.getX() - newAnchorX);
      model.moveTo(model.posX + newAnchorX, model.posY);
    }

    int newAnchorY = (int) posY;
    if (posY >= frame.getY()) {
      if (frame.getY() > 0) {
        float offset = frame.getY();
        frame.setY(0);
        model.moveTo(model.posX, (int) (model.posY + offset));
        newAnchorY = (int) (newAnchorY - offset);
      }
      anchor[1] = newAnchorY;
    } else {
      newAnchorY = Math.max(-model.posY, newAnchorY);
      anchor[1] = 0;
      frame.setY(frame.getY() - newAnchorY);
      model.moveTo(model.posX, model.posY + newAnchorY);
    }

    updateShadowLayout();
    // Width and height are stored one at a time, and updateCenter runs after each.
    model.contentWidth = getCurrentWidth();
    model.updateCenter();
    model.contentHeight = getCurrentHeight();
    model.updateCenter();
    updateTextLayout();
    updateArrowLayout();
    updateHandlePosition();
    invalidate();
  }

  public void updateHandlePosition() {
    handle.setX(anchor[0] - TouchHandle.RADIUS);
    handle.setY(anchor[1] - TouchHandle.RADIUS);
  }

  /**
   * Points the arrow from the frame centre to the anchor. The angle is atan(dy/dx) fixed by
   * quadrant. For dx=-10, dy=10 it gives atan(-1)+π = 135°; for dx=-10, dy=-10 it gives π/4-π =
   * -135°; dx=0 gives ±90°.
   */
  public final void updateArrowLayout() {
    final PointF referencePoint = this.getBodyCenter();
    final double diffX = anchor[0] - referencePoint.x;
    final double diffY = anchor[1] - referencePoint.y;
    final double atan = diffX == 0
      ? diffY < 0
      ? -Math.PI / 2
      : Math.PI / 2
      : Math.atan(diffY / diffX) + (diffX < 0 ? (diffY > 0 ? Math.PI : -Math.PI) : 0);
    double angle = Math.toDegrees(atan);

    final double length = Math.sqrt(diffX * diffX + diffY * diffY);
    // The arrow's thickness is three quarters of the frame's shorter side; a 160x80 frame gives
    // 60.
    final int height = Math.min(frame.getCurrentWidth(), frame.getCurrentHeight()) * 3 / 4;
    arrowView.setWidth((int) length);
    arrowView.setHeight(height);
    // The arrow's right end is placed at the anchor, and the pivot is near that end. Rotating by
    // the centre-to-anchor angle then swings the far end toward the body centre.
    arrowView.setX(this.anchor[0] - arrowView.getCurrentWidth());
    arrowView.setY(this.anchor[1] - arrowView.getCurrentHeight() / 2f);
    arrowView.setPivotX(STROKE_WIDTH * 2 + (int) length);
    arrowView.setPivotY(height / 2);
    arrowView.setRotation((float) angle);
    arrowView.invalidate();

    // The pointer view copies the arrow's geometry, grown by two stroke widths on every side, with
    // its pivot moved to match.
    final int pointPosX = this.anchor[0] - arrowView.getCurrentWidth() - STROKE_WIDTH * 2;
    final int pointPosY = this.anchor[1] - arrowView.getCurrentHeight() / 2 - STROKE_WIDTH * 2;
    pointerView.setWidth(STROKE_WIDTH * 4 + (int) length);
    pointerView.setHeight(STROKE_WIDTH * 4 + height);
    pointerView.setX(pointPosX);
    pointerView.setY(pointPosY);
    pointerView.setPivotX(STROKE_WIDTH * 4 + (int) length);
    pointerView.setPivotY(height / 2 + STROKE_WIDTH * 2);
    pointerView.setRotation((float) angle);
    pointerView.invalidate();
  }

  public final void updateShadowLayout() {
    // The shadow is the frame's size plus hairline and stroke widths, and it is moved up and left
    // by one hairline.
    frameShadow.setWidth(Math.round(frame.getCurrentWidth() + ResizeHandleView.HAIRLINE_WIDTH + ResizeHandleView.STROKE_WIDTH));
    frameShadow.setHeight(Math.round(frame.getCurrentHeight() + ResizeHandleView.HAIRLINE_WIDTH + ResizeHandleView.STROKE_WIDTH));
    frameShadow.setX(frame.getX() - ResizeHandleView.HAIRLINE_WIDTH);
    frameShadow.setY(frame.getY() - ResizeHandleView.HAIRLINE_WIDTH);
    frameShadow.invalidate();
  }

  public void updateTextLayout() {
    textInput.setX(frame.getX() + padding);
    textInput.setY(frame.getY() + padding);
    // The text fills the frame minus the padding on each side.
    textInput.setLayoutParams(new LayoutParams(frame.getCurrentWidth() - padding * 2, frame.getCurrentHeight() - padding * 2));
  }

  /**
   * Shows the frame and anchor handles, and raises this note above its siblings so it draws last.
   */
  public void select() {
    selected = true;
    frame.showHandles = true;
    frame.invalidate();
    handle.setVisibility(VISIBLE);
    bringToFront();
    invalidate();
  }

  /**
   * The dialog edits a copy of the current text with the cursor at the end. Its OK button gets a
   * DeleteConfirmListener built with this view and the input field.
   */
  public final void showCommentDialog() {
    final EditText input = new EditText(getContext());
    Editable text = this.textInput.getText();
    input.setText(text);
    input.setSelection(text.length());

    AlertBuilder builder = new AlertBuilder(getContext(), AppUtils.getStringResource(R.string.share_annotation_enter_comment), null);
    builder.withCancelableOnTouch(true);
    builder.setView(input);
    builder.withButton(R.string.general_ok, new DeleteConfirmListener(this, input));
    builder.show();
  }

  /**
   * Frame centre in view coordinates; the arrow aims at this point.
   */
  public PointF getBodyCenter() {
    return new PointF(frame.getX() + frame.getCurrentWidth() / 2f, frame.getY() + frame.getCurrentHeight() / 2f);
  }

  /**
   * The view extends to the frame's bottom edge or the anchor, whichever is lower. The origin is
   * kept at the top-left, so this is the full content height.
   */
  public int getCurrentHeight() {
    final int bottom = (int) frame.getY() + frame.getCurrentHeight();
    return Math.max(bottom, this.anchor[1]);
  }

  /**
   * Example: a frame at x 0 that is 160 wide, with the anchor at x 200, gives 200.
   */
  public int getCurrentWidth() {
    final int right = (int) frame.getX() + frame.getCurrentWidth();
    return Math.max(right, this.anchor[0]);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (selected) {
      int handleRadius = TouchHandle.RADIUS;
      // The outline reaches one handle radius past the content on every side.
      canvas.drawRect(-handleRadius, -handleRadius, getCurrentWidth() + handleRadius, getCurrentHeight() + handleRadius, outlinePaint);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The arrow is laid out before the children are measured. The specs from the parent are then
    // overridden by the content extent.
    updateArrowLayout();
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    setMeasuredDimension(getCurrentWidth(), getCurrentHeight());
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        int touchRadius = TouchHandle.RADIUS;
        // A down inside the square of half-side RADIUS around the anchor grabs the handle for
        // dragging.
        if (ev.getX() >= anchor[0] - touchRadius && ev.getX() <= anchor[0] + touchRadius && ev.getY() >= anchor[1] - touchRadius && ev.getY() <= anchor[1] + touchRadius) {
          handle.setPressed(true);
          return true;
        }
        // Find which corner of the frame, if any, the touch grabbed
        float localX = ev.getX() - frame.getX();
        float localY = ev.getY() - frame.getY();
        // Each corner zone runs from one margin outside an edge to three margins plus the handle
        // length inside it. Left and top are tested first, so on a narrow frame they win.
        int margin = ResizeHandleView.TOUCH_MARGIN;
        float lowerBound = 0 - margin;
        int handleReach = margin * 3 + ResizeHandleView.HANDLE_LENGTH;
        boolean atLeft = false;
        boolean atRight = false;
        if (localX >= lowerBound && localX <= handleReach) {
          atLeft = true;
        } else if (localX >= frame.getCurrentWidth() - handleReach && localX <= frame.getCurrentWidth() + margin) {
          atRight = true;
        }
        boolean atTop = false;
        boolean atBottom = false;
        if (localY >= lowerBound && localY <= handleReach) {
          atTop = true;
        } else if (localY >= frame.getCurrentHeight() - handleReach && localY <= frame.getCurrentHeight() + margin) {
          atBottom = true;
        }
        ResizeHandleView.ResizeDirection resizingDirection;
        // Only corners start a resize. A touch on an edge alone gets null and falls through to the
        // final return.
        if (atTop) {
          resizingDirection = atLeft ? ResizeHandleView.ResizeDirection.TOP_LEFT
            : atRight ? ResizeHandleView.ResizeDirection.TOP_RIGHT : null;
        } else if (atBottom) {
          resizingDirection = atLeft ? ResizeHandleView.ResizeDirection.BOTTOM_LEFT
            : atRight ? ResizeHandleView.ResizeDirection.BOTTOM_RIGHT : null;
        } else {
          resizingDirection = null;
        }
        if (resizingDirection != null) {
          frame.setResizingDirection(resizingDirection);
          return true;
        }
        break;

      case MotionEvent.ACTION_MOVE:
        if (handle.pressed) {
          // Snap the anchor to the nearest point of a drawn line within reach
          float[] point = { getX() + ev.getX(), getY() + ev.getY() };
          float snapDistance = ShapeList.TOUCH_SLOP * 3.0F;
          Drawing snapTarget = null;
          for (BasePopup item : model.host.annotations) {
            if (item instanceof Drawing && ((Drawing) item).pathPoints != null && !((Drawing) item).pathPoints.isEmpty()) {
              Drawing line = (Drawing) item;
              float offsetX = point[0] - line.posX;
              float offsetY = point[1] - line.posY;
              // Drawings wider than they are tall are searched along x, others along y.
              boolean horizontal = line.contentWidth > line.contentHeight;
              float along = horizontal ? offsetX : offsetY;
              float across = horizontal ? offsetY : offsetX;
              List<PointF> points = line.pathPoints;
              // The binary search finds where the window at along minus snapDistance starts, and
              // the loop stops at the first point past along plus snapDistance. This relies on
              // pathPoints being ordered along that axis.
              int index = line.binarySearchPoint(along - snapDistance, points, 0, points.size() - 1, horizontal);
              double bestDistance = Float.MAX_VALUE;
              PointF nearest = null;
              for (; index < points.size() && line.getCoordinate(points.get(index), horizontal) <= along + snapDistance; index++) {
                float crossCoordinate = line.getCoordinate(points.get(index), !horizontal);
                // A box test on the cross axis comes before the exact distance check.
                if (crossCoordinate >= across - snapDistance && crossCoordinate <= across + snapDistance) {
                  double distance = line.computeDistance(points.get(index), offsetX, offsetY);
                  // Only points within snapDistance count. The first drawing with a match wins,
                  // even if a later one is nearer.
                  if (distance < bestDistance && distance <= snapDistance) {
                    nearest = points.get(index);
                    bestDistance = distance;
                  }
                }
              }
              if (nearest != null) {
                // The snapped point goes back to parent coordinates by adding the drawing's
                // position.
                point[0] = nearest.x + line.posX;
                point[1] = nearest.y + line.posY;
                snapTarget = line;
                break;
              }
            }
          }
          PointF closestPoint;
          if (snapTarget != null) {
            // The drawing moves its notes along when it moves (Drawing.setPosition).
            Drawing previous = model.pendingTarget;
            if (previous != null && previous != snapTarget) {
              previous.listeners.remove(model);
            }
            if (!snapTarget.listeners.contains(model)) {
              snapTarget.listeners.add(model);
            }
            model.pendingTarget = snapTarget;
            closestPoint = new PointF(point[0], point[1]);
          } else {
            // With no snap, the model leaves any earlier target.
            Drawing previous = model.pendingTarget;
            if (previous != null) {
              previous.listeners.remove(model);
              model.pendingTarget = null;
            }
            closestPoint = null;
          }
          if (closestPoint != null) {
            // A snapped point is made view-local by subtracting this view's position; without a
            // snap the raw touch point is used.
            moveBy(closestPoint.x - getX(), closestPoint.y - getY());
          } else {
            moveBy(ev.getX(), ev.getY());
          }
          return true;
        }
        if (frame.getResizingDirection() != null) {
          ResizeHandleView.ResizeDirection dir = frame.getResizingDirection();
          float x = ev.getX();
          float y = ev.getY();
          // Dragging the bottom sets the height to touch y minus frame top, but never below the
          // frame's minimum.
          if (dir.name().toLowerCase().startsWith("bottom")) {
            int minHeight = frame.getMinimumHeight();
            int newWidth = (int) (y - frame.getY());
            frame.setHeight(Math.max(newWidth, minHeight));
          }
          if (dir.name().toLowerCase(Locale.ROOT).endsWith("right")) {
            int minWidth = frame.getMinimumWidth();
            int newWidth = (int) (x - frame.getX());
            frame.setWidth(Math.max(newWidth, minWidth));
          }
          // newWidth is the proposed left edge in view coordinates. It is capped so the frame
          // keeps its minimum width and the model's x stays at 0 or more. Example: frame.x=0,
          // width 160, min 40, anchor 200, model.posX 100, touch x -20 gives newWidth -20. The
          // frame becomes 180 wide at x 0, the anchor moves to 220 and model.posX to 80, so on
          // screen the right edge and the anchor stay put.
          if (dir.name().toLowerCase().endsWith("left")) {
            final int minWidth = frame.getMinimumWidth();
            final int maxWidth = frame.getCurrentWidth() - minWidth;
            final int maxWidthChange = (int) (frame.getX() + maxWidth);
            int newWidth = Math.min(maxWidthChange, (int) x);
            if (model.posX + newWidth < 0) {
              newWidth = -model.posX;
            }
            if (newWidth < anchor[0]) {
              frame.setWidth(frame.getCurrentWidth() - newWidth);
              frame.setX(0);
              anchor[0] -= newWidth;
              updateHandlePosition();
              model.setPosition(model.posX + newWidth, model.posY);
            } else {
              // The new left edge is at or right of the anchor. If the frame started left of the
              // anchor, first re-base so the anchor sits at x 0. Example: anchor 10, width 160,
              // touch x 30, model.posX 100. The model moves to 110 and the frame to 150 wide, then
              // the left edge goes to 20 with width 130, so the screen edges are 130 and 260.
              if (frame.getX() < anchor[0]) {
                int positionOffset = anchor[0];
                newWidth -= positionOffset;
                frame.setWidth(frame.getCurrentWidth() - positionOffset);
                frame.setX(0);
                anchor[0] = 0;
                updateHandlePosition();
                model.setPosition(model.posX + positionOffset, model.posY);
              }
              frame.setWidth(getCurrentWidth() - newWidth);
              frame.setX(newWidth);
            }
          }
          // The top edge works the same way as the left edge, but on y, height and anchor[1].
          if (dir.name().toLowerCase().startsWith("top")) {
            final int minHeight = frame.getMinimumHeight();
            final int maxHeight = frame.getCurrentHeight() - minHeight;
            final int maxHeightChange = (int) (frame.getY() + maxHeight);
            int newHeight = Math.min(maxHeightChange, (int) y);
            if (model.posY + newHeight < 0) {
              newHeight = -model.posY;
            }
            if (newHeight < anchor[1]) {
              frame.setHeight(frame.getCurrentHeight() - newHeight);
              frame.setY(0);
              anchor[1] -= newHeight;
              updateHandlePosition();
              model.setPosition(model.posX, model.posY + newHeight);
            } else {
              if (frame.getY() < anchor[1]) {
                int positionOffset = anchor[1];
                newHeight -= positionOffset;
                frame.setHeight(frame.getCurrentHeight() - positionOffset);
                frame.setY(0);
                anchor[1] = 0;
                updateHandlePosition();
                model.setPosition(model.posX, model.posY + positionOffset);
              }
              frame.setHeight(getCurrentHeight() - newHeight);
              frame.setY(newHeight);
            }
          }
          // After a resize, the model's size and centre follow the new extent, and every child is
          // placed again.
          model.contentWidth = getCurrentWidth();
          model.updateCenter();
          model.contentHeight = getCurrentHeight();
          model.updateCenter();
          updateShadowLayout();
          updateArrowLayout();
          updateTextLayout();
          invalidate();
          return true;
        }
        break;

      // Lifting the finger ends whichever gesture was active and consumes the event.
      case MotionEvent.ACTION_UP:
        if (handle.pressed) {
          handle.setPressed(false);
          return true;
        }
        if (frame.getResizingDirection() != null) {
          frame.setResizingDirection(null);
          return true;
        }
        break;
    }
    // While the text is disabled, any event not handled above goes unconsumed. A down that missed
    // the handle and the corners therefore gets no further events from that gesture.
    return textInput.isEnabled() && super.onTouchEvent(ev);
  }

  @Override
  public void setBackgroundColor(int color) {
    backgroundColor = color;
    fillPaint.setColor(color);
    arrowView.invalidate();
    frame.invalidate();
    // The text is white on dark colours and black on light ones, and the hint is light grey or
    // dark grey to match.
    final boolean isDarkBackground = !AppUtils.isColorLight(backgroundColor);
    textInput.setTextColor(isDarkBackground ? Color.WHITE : Color.BLACK);
    final Editable text = textInput.getText();
    textInput.setText(null);
    textInput.setHintTextColor(isDarkBackground ? Color.LTGRAY : Color.DKGRAY);
    textInput.setText(text);
  }

  public void setText(CharSequence text) {
    textInput.setText(text);
  }
}

/*
 * Overlay view that turns finger strokes into drawing annotations and manages text notes next to
 * them. While a stroke is being drawn it lives in path and onDraw paints it. commitStroke later
 * copies it into a Drawing whose DrawingLayer view sits in layer, the RelativeLayout this view
 * adds to container. Notes and drawings share the annotations list, and at most one of them is
 * held in selected. onTouchEvent first forwards each event to the selected annotation's view, and
 * only when that view declines does it drag the annotation, extend the stroke or pick an
 * annotation on tap. The redraw thread starts in the constructor and is woken and stopped under
 * its own monitor.
 */
package infor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.DashboardFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Overlay view for free-hand drawings and text annotations. Text annotations are hosted in a separate layer which
 * is attached to the owning container.
 */
@SuppressLint("ViewConstructor")
public class ShapeList extends View implements DrawingLayer.Callbacks {

    /**
     * Result of getAnnotationType, which says which kinds of annotation the list currently holds.
     */
    public enum AnnotationType {
        TEXT_ONLY,
        DRAWING_ONLY,
        TEXT_AND_DRAWING,
        NONE
    }

    /**
     * Width of the live stroke in pixels; commitStroke also uses it as the margin around a
     * committed drawing and as the spacing of its sampled points.
     */
    public static final int PRIMARY_STROKE_WIDTH = AppUtils.dpToPx(5);

    public static final int SECONDARY_STROKE_WIDTH = AppUtils.dpToPx(1);

    /**
     * Minimum movement in pixels before a move counts as a drag or a stroke segment; every use
     * multiplies it by scale.
     */
    public static final float TOUCH_SLOP = AppUtils.dpToPx(4);

    // Stroke for free drawing
    public final Paint strokePaint;

    // Paint handed to the text annotations
    public final Paint guidePaint;

    // Holder for the drawing stroke
    public Path path = new Path();

    // Cross-reference to the container which owns us
    public final ViewGroup container;

    /**
     * Hosts the note views and drawing views; it is added to container in the constructor and
     * shown or hidden together with this view.
     */
    public final RelativeLayout layer;

    /**
     * Notes and drawings in the order they were added; used for note placement, tap selection and
     * getAnnotationType.
     */
    public final List<BasePopup> annotations = new LinkedList<>();

    /**
     * The annotation that receives forwarded touches and can be dragged, or null; it gets
     * prepare() when it loses selection and refresh() when a tap or drag ends on it.
     */
    public BasePopup selected;

    // Drawing node associated with this shape list
    public Drawing rootDrawing;

    /**
     * Last touch point taken by the gesture; while stroking it is the control point of the next
     * curve segment.
     */
    public float lastTouchX;

    public float lastTouchY;

    /**
     * Reused for every forwarded event so no matrix is allocated per touch.
     */
    public final Matrix touchMatrix = new Matrix();

    /**
     * Set on ACTION_DOWN when the touch hits the selected annotation, and cleared on up or cancel.
     */
    public boolean dragging;

    /**
     * True once a drag has passed the slop; on ACTION_UP it makes the release refresh the
     * annotation instead of running tap selection.
     */
    public boolean moved;

    /**
     * When true, the next accepted move starts a new contour at the down point before any curve is
     * added.
     */
    public boolean pendingMoveTo = false;

    /**
     * Finger offset from the annotation's top-left corner, so the annotation does not jump to the
     * finger when a drag starts.
     */
    public int dragOffsetX;

    public int dragOffsetY;

    /**
     * True while path holds segments that are not yet committed; it gates the redraw wake-up and
     * commitStroke.
     */
    public boolean hasStroke;

    /**
     * Once a move reaches negative coordinates, the rest of the stroke gesture is ignored until
     * the next ACTION_DOWN.
     */
    public boolean outOfBounds = false;

    /**
     * Cached from onSizeChanged, which also copies them into rootDrawing.
     */
    public int width;
    public int height;

    /**
     * Inverse of the dashboard view scale, recomputed on every ACTION_DOWN.
     */
    public float scale = 1.0f;
    public final RedrawThread redrawThread;

    /**
     * Creates a new shape list and attaches a layer for the text annotations to the given container.
     *
     * @param context context
     * @param container cross-reference to the container which owns us
     */
    public ShapeList(final Context context, final ViewGroup container) {
        super(context);
        rootDrawing = new Drawing();

        this.container = container;
        layer = new RelativeLayout(context);
        // The layer must be added before its layout params are read, because the container creates
        // them on addView. The cast assumes those params are FrameLayout params.
        container.addView(layer);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layer.setLayoutParams(layoutParams);
        // Lets children draw beyond the layer's bounds, for example a note during its overshoot
        // animation.
        layer.setClipChildren(false);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);

        // No server theme colour reaches the session, so the stroke takes the app's error colour.
        final Integer color = null;
        strokePaint.setColor(color == null ? context.getResources().getColor(R.color.inforErrorColor) : color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(PRIMARY_STROKE_WIDTH);

        guidePaint = new Paint();
        guidePaint.setColor(Color.GRAY);
        guidePaint.setAntiAlias(true);
        guidePaint.setDither(true);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeJoin(Paint.Join.ROUND);
        guidePaint.setStrokeCap(Paint.Cap.SQUARE);
        guidePaint.setStrokeWidth(SECONDARY_STROKE_WIDTH);

        // Runs until stopRedrawing sets its stopped flag.
        redrawThread = new RedrawThread(this);
        redrawThread.start();
    }

    /**
     * For example, a dashboard view scaled by 2 yields 0.5, so the slop checks in onTouchEvent are
     * halved.
     */
    private float getCurrentRevertedScale() {
        // Inverse of the current dashboard view scale, or 1 if there is no dashboard view
        DashboardFragment dashboardFragment = ApplicationState.dashboardSelection.dashboard;
        return dashboardFragment != null && dashboardFragment.dashboardView != null
                ? 1.0f / dashboardFragment.dashboardView.getScaleX()
                : 1.0f;
    }

    /**
     * A non-null target anchors the note to that drawing. With a null target the note floats and
     * is placed near the centre.
     */
    public void addTextAnnotation(final Drawing target) {
        final NoteModel annotation = new NoteModel(getContext(), this, guidePaint);
        annotation.pendingTarget = target;
        if(target != null) {
            // Registers the note with the target's listeners before it is positioned.
            target.listeners.add(annotation);

            // Find a free spot outside the target shape bounds, but still within the drawing canvas
            int x = target.posX;
            int y = target.posY;
            // The note goes to the left of the target when there is room, otherwise to the right
            // if it fits within this view, otherwise at the target's own x. For example, a target
            // at posX 300 with a note 200 wide gives x 100. The vertical placement follows the
            // same rule.
            if (target.posX > annotation.contentWidth) {
                x = target.posX - annotation.contentWidth;
            } else if (target.posX + target.contentWidth + annotation.contentWidth <= getWidth()) {
                x = target.posX + target.contentWidth;
            }
            if (target.posY > annotation.contentHeight) {
                y = target.posY - annotation.contentHeight;
            } else if (target.posY + target.contentHeight + annotation.contentHeight <= getHeight()) {
                y = target.posY + target.contentHeight;
            }
            annotation.setPosition(x, y);
            annotation.snapToNearest(target);
        } else {
            // Find a good location for the annotation so it doesn't get hidden behind another one
            BasePopup best = null;
            int x = getWidth() / 2 - annotation.contentWidth / 2;
            int y = getHeight() / 2 - annotation.contentHeight / 2;
            // The loop does not break, so the last unanchored note in the list becomes the
            // reference.
            for(final BasePopup anno : annotations) {
                if(anno instanceof NoteModel) {
                    NoteModel note = (NoteModel)anno;
                    if(!note.anchored) {
                        // We found an annotation which isn't anchored to anything, so we will overlay at an offset
                        best = anno;
                    }
                }
            }
            if(best != null) {
                // The new note is offset 15dp right and down from that note and pulled back to the
                // right or bottom edge if it would overflow; only those edges are checked.
                x = best.posX + AppUtils.dpToPx(15);
                if(x + annotation.contentWidth > getWidth()) {
                    x = getWidth() - annotation.contentWidth;
                }
                y = best.posY + AppUtils.dpToPx(15);
                if(y + annotation.contentHeight > getHeight()) {
                    y = getHeight() - annotation.contentHeight;
                }
            }
            annotation.moveTo(x, y);
        }
        annotations.add(annotation);
        layer.addView(annotation.menuLayout);

        // Deselect the previously selected annotation
        if(selected != null) {
            selected.prepare();
        }

        // Spawn the annotation with an animation
        final ResizableNoteView annotationView = annotation.menuLayout;
        // The note grows from 10% scale with its pivot at the view's anchor point, and
        // RunnableTask(annotation) runs when the 200 ms animation ends.
        if(annotationView != null) {
            final Runnable useEditText = new RunnableTask(annotation);
            annotationView.setScaleX(0.1f);
            annotationView.setScaleY(0.1f);
            annotationView.setVisibility(View.VISIBLE);
            annotationView.setPivotX(annotationView.anchor[0]);
            annotationView.setPivotY(annotationView.anchor[1]);
            annotationView.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new OvershootInterpolator())
                    .withEndAction(useEditText).setDuration(200L);
        }

        selected = annotation;

        // The navigator is told only when the dashboard fragment is still alive.
        DashboardFragment dashboardFragment = ApplicationState.dashboardSelection.dashboard;
        if (ApplicationState.isFragmentAlive(dashboardFragment)) {
            dashboardFragment.navigator.updateAnnotationState(false);
        }
    }

    /**
     * The selection is cleared even when the removed annotation was not the selected one.
     */
    public void removeAnnotation(final BasePopup annotation) {
        annotations.remove(annotation);
        final View view = annotation.getAnchorView();
        selected = null;
        annotation.prepare();
        layer.removeView(view);
        DashboardFragment dashboardFragment = ApplicationState.dashboardSelection.dashboard;
        if (ApplicationState.isFragmentAlive(dashboardFragment)) {
            dashboardFragment.navigator.updateAnnotationState(false);
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // If the redraw thread was never stopped, a RunnableTask for this view is posted.
        if(!redrawThread.stopped) {
            post(new RunnableTask(this));
        }
    }

    /**
     * The first note sets TEXT_ONLY and the first drawing sets DRAWING_ONLY, and meeting the other
     * kind gives TEXT_AND_DRAWING and ends the loop; an empty list stays NONE. For example, [note,
     * note, drawing] goes TEXT_ONLY, TEXT_ONLY, TEXT_AND_DRAWING.
     */
    public AnnotationType getAnnotationType() {
        AnnotationType type = AnnotationType.NONE;
        for(final BasePopup annotation : annotations) {
            if(annotation instanceof NoteModel) {
                if(type == AnnotationType.DRAWING_ONLY) {
                    type = AnnotationType.TEXT_AND_DRAWING;
                    break;
                }
                type = AnnotationType.TEXT_ONLY;
            } else if(annotation instanceof Drawing) {
                if(type == AnnotationType.TEXT_ONLY) {
                    type = AnnotationType.TEXT_AND_DRAWING;
                    break;
                }
                type = AnnotationType.DRAWING_ONLY;
            }
        }
        return type;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only the uncommitted stroke is painted here, because committed drawings are drawn by
        // their own DrawingLayer views.
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);

        width = w;
        height = h;

        rootDrawing.canvasHeight = h;
        rootDrawing.canvasWidth = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if(selected != null) {
            // The copy is translated by minus the annotation's position so its view receives local
            // coordinates. It is recycled after dispatch and the original event is left unchanged.
            MotionEvent copy = MotionEvent.obtain(event);
            touchMatrix.setTranslate(-selected.posX, -selected.posY);
            copy.transform(touchMatrix);
            handled = selected.getAnchorView().dispatchTouchEvent(copy);
            copy.recycle();
        }
        if(!handled) {
            float x = event.getX();
            float y = event.getY();
            switch(event.getAction()) {

                // Set the path start point
                case MotionEvent.ACTION_DOWN:
                    // Calculate current scale, as the dashboard view can be scaled
                    scale = getCurrentRevertedScale();

                    // Determine whether we touched our annotation
                    if(selected != null && selected.isHit(x, y, TOUCH_SLOP * scale)) {
                        // Move the annotation
                        dragging = true;
                        // For example, a touch at (120, 80) on an annotation at (100, 50) stores
                        // the offset (20, 30).
                        dragOffsetX = (int)(x - selected.posX);
                        dragOffsetY = (int)(y - selected.posY);
                    } else {
                        // Initialize a new stroke path
                        pendingMoveTo = true;
                        outOfBounds = false;
                    }
                    lastTouchX = x;
                    lastTouchY = y;
                    handled = true;
                    break;

                case MotionEvent.ACTION_UP:
                    // The release handles one of three cases: the end of a drag, the end of a
                    // stroke, or a tap that selects the nearest annotation.
                    if(moved) {
                        // Allow the annotation to gain focus
                        moved = false;
                        selected.refresh();
                    } else if(hasStroke) {
                        // Finish and stroke the path
                        path.lineTo(lastTouchX, lastTouchY);
                        invalidate();
                    } else {
                        // Focus on the closest annotation
                        final float x2 = lastTouchX;
                        final float y2 = lastTouchY;
                        double best_distance = Float.MAX_VALUE;
                        BasePopup closest = null;
                        for(final BasePopup annotation : annotations) {
                            float ax = annotation.centerX;
                            float ay = annotation.centerY;
                            final double distance = Math.sqrt(Math.abs(ay - y2) * Math.abs(ay - y2) +
                                    Math.abs(ax - x2) * Math.abs(ax - x2));

                            // Make the touch slop twice as high when determining the closest annotation.
                            // This is so annotations don't lose out too much to their target shapes
                            if(distance < best_distance && annotation.isHit(x2, y2, TOUCH_SLOP * 2.0f * scale)) {
                                best_distance = distance;
                                closest = annotation;
                            }
                        }
                        if(selected != null && selected != closest) {
                            selected.prepare();
                        }
                        if(closest != null) {
                            closest.refresh();
                        }
                        selected = closest;
                    }
                    dragging = false;
                    handled = true;
                    break;

                // Cancel resets only the drag flags, so a half-drawn stroke stays in path.
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    moved = false;
                    handled = true;
                    break;

                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(x - lastTouchX);
                    float dy = Math.abs(y - lastTouchY);
                    if(dragging) {
                        // Move the annotation
                        if(moved || dx >= TOUCH_SLOP * scale ||
                                dy >= TOUCH_SLOP * scale) {
                            moved = true;

                            // Keep the annotation inside the layer
                            int newX = (int)(x - dragOffsetX);
                            int newY = (int)(y - dragOffsetY);
                            // Clamps against the layer size. For example, with a layer 500 wide,
                            // content 200 wide and newX 350, the result is 300.
                            if (newX < 0) {
                                newX = 0;
                            } else if (selected.contentWidth + newX > layer.getWidth()) {
                                newX = layer.getWidth() - selected.contentWidth;
                            }

                            if (newY < 0) {
                                newY = 0;
                            } else if (selected.contentHeight + newY > layer.getHeight()) {
                                newY = layer.getHeight() - selected.contentHeight;
                            }

                            selected.setPosition(newX, newY);
                            // Adds any difference between the requested x and posX after
                            // setPosition to the offset; it is zero when setPosition stores the
                            // value unchanged.
                            dragOffsetX += newX - selected.posX;
                            dragOffsetY += newY - selected.posY;
                            lastTouchX = x;
                            lastTouchY = y;
                            handled = true;
                        } else {
                            handled = true;
                        }
                    } else {
                        // Only the negative edges are checked here, so a stroke can run past the
                        // right or bottom edge.
                        if(!outOfBounds && x >= 0 && y >= 0 && (dx >= TOUCH_SLOP * scale ||
                                dy >= TOUCH_SLOP * scale)) {
                            if(pendingMoveTo) {
                                path.moveTo(lastTouchX, lastTouchY);
                                pendingMoveTo = false;
                            }
                            hasStroke = true;
                            // Uses the previous point as the control point and the midpoint as the
                            // end to smooth the curve. For example, moving from (10,10) to (20,30)
                            // adds a curve ending at (15,20).
                            path.quadTo(lastTouchX, lastTouchY, (x + lastTouchX) / 2, (y + lastTouchY) / 2);
                            invalidate();
                            lastTouchX = x;
                            lastTouchY = y;
                            handled = true;
                        } else if(outOfBounds || x < 0 || y < 0) {
                            outOfBounds = true;
                        } else {
                            handled = true;
                        }
                    }
                    break;
            }
            if(hasStroke) {
                // Uses the same monitor as stopRedrawing, so the flag and the wake-up cannot
                // interleave with a stop.
                synchronized(redrawThread) {
                    redrawThread.redrawRequested = true;
                    redrawThread.notifyAll();
                }
            }
        }
        return handled;
    }

    /**
     * Turns the current stroke into a drawing annotation (RedrawThread calls it on the main thread
     * once the strokes pause): a DrawingLayer of the stroke's bounds, with the stroke and its
     * sampled points in the drawing's own coordinates. The next move starts a new stroke.
     */
    public void commitStroke() {
        // Does nothing when there is no stroke or after stopRedrawing.
        if (!hasStroke || redrawThread.stopped) {
            return;
        }
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        int margin = PRIMARY_STROKE_WIDTH;
        // For example, bounds left 100.4 and width 50.2 with a 10 px margin give left 90 and width
        // 51 + 20 = 71.
        int left = (int) Math.floor(bounds.left) - margin;
        int top = (int) Math.floor(bounds.top) - margin;
        int drawingWidth = (int) Math.ceil(bounds.width()) + 2 * margin;
        int drawingHeight = (int) Math.ceil(bounds.height()) + 2 * margin;
        // A copy moved to the drawing's own origin, so clearing path below leaves it intact.
        Path local = new Path(path);
        local.offset(-left, -top);

        // Points along the stroke, one every stroke width, for snapping notes to the drawing.
        List<PointF> points = new ArrayList<>();
        PathMeasure measure = new PathMeasure(local, false);
        float[] position = new float[2];
        // do/while covers the first contour; each contour is sampled from distance 0 in steps of
        // the stroke width.
        do {
            float length = measure.getLength();
            for (float distance = 0; distance <= length; distance += PRIMARY_STROKE_WIDTH) {
                measure.getPosTan(distance, position, null);
                points.add(new PointF(position[0], position[1]));
            }
        } while (measure.nextContour());

        // The constructor takes height before width.
        Drawing drawing = new Drawing(drawingHeight, drawingWidth);
        drawing.pathPoints = points;
        drawing.menuView = new DrawingLayer(getContext(), drawing, local, strokePaint, guidePaint, this);
        layer.addView(drawing.menuView, new RelativeLayout.LayoutParams(drawingWidth, drawingHeight));
        drawing.setPosition(left, top);
        annotations.add(drawing);

        // Clears the live stroke. Setting pendingMoveTo makes the next accepted move begin a new
        // contour.
        path.reset();
        hasStroke = false;
        pendingMoveTo = true;
        invalidate();

        DashboardFragment dashboardFragment = ApplicationState.dashboardSelection.dashboard;
        if (ApplicationState.isFragmentAlive(dashboardFragment)) {
            dashboardFragment.navigator.updateAnnotationState(false);
        }
    }

    /** Ends the redraw thread (the overlay is going away). */
    public void stopRedrawing() {
        // Notifies so that a thread waiting on this monitor wakes and sees stopped.
        synchronized (redrawThread) {
            redrawThread.stopped = true;
            redrawThread.notifyAll();
        }
    }

    /** A drawing's "add comment": a note pointing at it. */
    @Override
    public void onSelected(Drawing drawing) {
        // The drawing becomes the note's target, so the note is placed beside it and registered as
        // its listener.
        addTextAnnotation(drawing);
    }

    /** A drawing's "delete". */
    @Override
    public void onCleared(Drawing drawing) {
        // Follows the same path as removing a note: it leaves the list and the layer, and the
        // selection is cleared.
        removeAnnotation(drawing);
    }

    public void setDrawingsVisible(final boolean visible) {
        // INVISIBLE keeps both views in the layout; the annotations list and the selection stay
        // unchanged.
        setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        layer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

}

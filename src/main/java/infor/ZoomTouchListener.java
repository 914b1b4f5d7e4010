/*
 * Recognises gestures on a dashboard view and decides where each touch event goes. onTouch settles
 * on each gesture's first event whether it is forwarded at once or held. Held events wait in
 * pendingEvents while one-finger and two-finger double taps, long presses and pinches are
 * recognised. dispatchTouch routes an event to the host fragment's overlay, navigator, widgets or
 * dashboard view according to the host's modes, or else hands it to the ScaleGestureDetector.
 * ScaleListener turns a pinch into zoom steps, indicator and preview updates, or in edit mode into
 * a widget resize. flushPending replays or drops the held events, and reset(true) then switches
 * the rest of the gesture to forwarding.
 */
package infor;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.dashboard.DashboardFragment;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;

import java.util.ArrayDeque;

/**
 * Every use of host casts it to DashboardFragment, so the host passed in must be one. The tap,
 * scale and forwarding flags are shared between onTouch, dispatchTouch, flushPending, reset and
 * the inner ScaleListener.
 */
public class ZoomTouchListener implements View.OnTouchListener {
    /**
     * Slops are stored squared so that distance tests compare dx*dx+dy*dy without a square root;
     * for example, a touch slop of 8 px gives 64.
     */
    public static final int TOUCH_SLOP_SQ;
    public static final int DOUBLE_TAP_TIMEOUT;
    public static final int DOUBLE_TAP_SLOP_SQ;
    public static final int TAP_SLOP_SQ;

    static {
        // Runs once, when the class is first loaded, so ApplicationState.instance must already be
        // set by then.
        ViewConfiguration configuration = ViewConfiguration.get(ApplicationState.instance);
        DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
        DOUBLE_TAP_SLOP_SQ = configuration.getScaledDoubleTapSlop() * configuration.getScaledDoubleTapSlop();
        TOUCH_SLOP_SQ = configuration.getScaledTouchSlop() * configuration.getScaledTouchSlop();
        // Single-tap movement uses the same squared limit as the general touch slop.
        TAP_SLOP_SQ = TOUCH_SLOP_SQ;
    }

    /**
     * Reference scale, -1 until setScale is called with updateScaleRef; minScale is then derived
     * from it.
     */
    public float scaleRef = -1;
    /**
     * Lower clamp bound for both setScale and clampScale; it stays 0 until a reference scale is
     * set, so before that only the 4x cap applies.
     */
    public float minScale;
    /**
     * scale follows every pinch step, but targetScale only starts moving once scale has drifted
     * more than 5% from it; see ScaleListener.onScale.
     */
    public float targetScale = -1;
    public float scale = -1;
    /**
     * Copies of events held while the gesture is undecided; its monitor also guards the tap flags
     * in reset and flushPending.
     */
    public final ArrayDeque<MotionEvent> pendingEvents = new ArrayDeque<>();
    public boolean pointerDown;
    /**
     * Largest pointer count seen in the current gesture; ACTION_DOWN sets it back to 0.
     */
    public int maxPointers;
    /**
     * Event time of the second down of a one-finger double tap; null when none is pending.
     */
    public Long pendingTapTime;
    /**
     * Event time of the second two-finger down of a two-finger double tap; null when none is
     * pending.
     */
    public Long doubleTapTime;
    public boolean doubleTapPending;
    public MotionEvent lastTapEvent;
    public boolean singleTapPending;
    /**
     * When true, onTouch skips the queue and sends events straight to dispatchTouch until the
     * gesture ends.
     */
    public boolean forwarding;
    /**
     * Null until the first event of a gesture has been classified; reset sets it back to null.
     */
    public Boolean dashboardTouchHandled;
    /**
     * Time of the last ACTION_POINTER_DOWN that brought the count to two, used to detect two quick
     * two-finger taps.
     */
    public long lastDownTime;
    /**
     * True from an accepted onScaleBegin until onScaleEnd; onScale does nothing while it is false.
     */
    public boolean scaleActive;
    /**
     * While true, dispatchTouch skips all routing and feeds events only to the scale detector.
     */
    public boolean scaling;
    public final TouchHost host;
    public final Handler handler;
    public final Runnable longPressTask;
    public final ScaleListener scaleListener;
    public final ScaleGestureDetector scaleDetector;
    public int pointerCount;
    /**
     * Copy of the latest ACTION_POINTER_DOWN; onScaleBegin reads the pinch's start pointers from
     * it.
     */
    public MotionEvent pointerDownEvent;

    /**
     * The Handler binds to the looper of the constructing thread, so longPressTask runs there;
     * build this on the UI thread.
     */
    public ZoomTouchListener(TouchHost host) {
        this.host = host;
        scaleListener = new ScaleListener();
        scaleDetector = new ScaleGestureDetector(ApplicationState.instance, scaleListener);
        handler = new Handler();
        // The same Runnable instance is posted and removed everywhere, so removeCallbacks cancels
        // any earlier post of it.
        longPressTask = new RunnableTask(this);
    }

    // Keeps a scale between the listener's minimum and 4x.
    public static float clampScale(ZoomTouchListener listener, float scale) {
        float minScale = listener.minScale;
        if (scale < minScale) {
            scale = minScale;
        } else if (scale > 4.0F) {
            scale = 4.0F;
        }
        return scale;
    }

    /**
     * Routes one event, with priority in this order: visible overlay, navigator touch, non-zoom
     * mode (edit or normal), zoom mode with several pointers, and zoom mode with one pointer.
     * Events that no route consumes reach the scale detector if the host intercepts them. Events
     * from the queue never reach the detector, because onTouch already fed it each one when it
     * arrived.
     */
    public final void dispatchTouch(MotionEvent event, boolean fromQueue) {
        if (!scaling) {
            // The copy is what routes receive and what transform() mutates, so the caller's event,
            // which may still go to the detector, stays untouched.
            MotionEvent copy = MotionEvent.obtain(event);
            // Set once some route has consumed the event; while it stays false, the event may fall
            // through to the scale detector.
            boolean edgeCase = false;
            if (((DashboardFragment) host).overlayView.getVisibility() == View.VISIBLE) {
                ((DashboardFragment) host).overlayView.dispatchTouchEvent(copy);
                edgeCase = true;
            }
            if (!edgeCase && ((DashboardFragment) host).zoomConfig != null) {
                if (((DashboardFragment) host).navigatorTouch) {
                    ((DashboardFragment) host).navigator.dispatchTouchEvent(copy);
                    edgeCase = true;
                } else if (!((DashboardFragment) host).zoomMode) {
                    int maxPointers = ((DashboardFragment) host).zoomConfig.maxPointers;
                    if (!((DashboardFragment) host).editMode) {
                        edgeCase = ((DashboardFragment) host).handleTouchEvent(copy);
                    } else {
                        // In edit mode, every finger lift schedules a navigator refresh, whatever
                        // route handles it.
                        if (copy.getActionMasked() == MotionEvent.ACTION_UP) {
                            ((DashboardFragment) host).navigator.scheduleRefresh(true);
                        }
                        edgeCase = true;
                        // During a resize, the first event starts handleResizeDrag and sets
                        // gestureStarted. Later events only overwrite pendingMotionEvent as the
                        // newest event, and never once the stored event is an UP or CANCEL, so the
                        // end of the gesture is not lost. If an end event is already stored when a
                        // new gesture starts, that event is handled instead of the current one.
                        if (((DashboardFragment) host).resizing) {
                            boolean endGesture = ((DashboardFragment) host).pendingMotionEvent != null
                                    && (((DashboardFragment) host).pendingMotionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL
                                    || ((DashboardFragment) host).pendingMotionEvent.getActionMasked() == MotionEvent.ACTION_UP);
                            if (((DashboardFragment) host).gestureStarted) {
                                if (!endGesture) {
                                    ((DashboardFragment) host).pendingMotionEvent = MotionEvent.obtain(copy);
                                }
                            } else {
                                ((DashboardFragment) host).gestureStarted = true;
                                ((DashboardFragment) host).handleResizeDrag(endGesture ? ((DashboardFragment) host).pendingMotionEvent : copy, 0);
                            }
                        } else if (((DashboardFragment) host).dragInProgress) {
                            // Marks the drag as ended on UP or CANCEL unless isLightTheme; event
                            // buffering then follows the same scheme as the resize case above.
                            if (!((DashboardFragment) host).isLightTheme &&
                                    (copy.getActionMasked() == MotionEvent.ACTION_UP || copy.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
                                ((DashboardFragment) host).dragEnded = true;
                            }
                            boolean endGesture = ((DashboardFragment) host).pendingDragEvent != null
                                    && (((DashboardFragment) host).pendingDragEvent.getActionMasked() == MotionEvent.ACTION_CANCEL
                                    || ((DashboardFragment) host).pendingDragEvent.getActionMasked() == MotionEvent.ACTION_UP);
                            if (((DashboardFragment) host).gestureStarted) {
                                if (!endGesture) {
                                    ((DashboardFragment) host).pendingDragEvent = MotionEvent.obtain(copy);
                                }
                            } else {
                                ((DashboardFragment) host).gestureStarted = true;
                                ((DashboardFragment) host).handleDragEvent(endGesture ? ((DashboardFragment) host).pendingDragEvent : copy, ((DashboardFragment) host).draggedWidget, false);
                            }
                        } else if (copy.getActionMasked() == MotionEvent.ACTION_DOWN || copy.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                            // A widget is looked up only when the configured maxPointers is below
                            // 3; otherwise the event goes to the general handling below.
                            WidgetFragment widget = maxPointers < 3 ? ((DashboardFragment) host).findWidgetAt(copy) : null;
                            if (widget == null || ((DashboardFragment) host).gestureStarted) {
                                if (((DashboardFragment) host).selectedWidget != null) {
                                    ((DashboardFragment) host).selectedWidget.toggleMenu(false);
                                }
                                edgeCase = ((DashboardFragment) host).handleTouchEvent(copy);
                            } else {
                                ((DashboardFragment) host).dashboard.setInteracting(true);
                                if (!widget.isSelected) {
                                    boolean resizeStarted = false;
                                    // Resize handles are checked only when the touched widget is
                                    // already the selected one; the first pointer on a handle
                                    // becomes the active pointer and starts the resize.
                                    if (((DashboardFragment) host).selectedWidget == widget) {
                                        for (int i = 0; i < copy.getPointerCount(); i++) {
                                            int arrow = widget.findResizeArrow(((DashboardFragment) host).toDashboardPoint(new PointF(copy.getX(i), copy.getY(i))), false);
                                            if (arrow != 0) {
                                                ((DashboardFragment) host).activePointerId = copy.getPointerId(i);
                                                ((DashboardFragment) host).startResize(arrow, 0, widget, copy);
                                                resizeStarted = true;
                                                break;
                                            }
                                        }
                                    }
                                    // Without a resize, a drag starts for one pointer when the
                                    // configuration allows exactly one pointer, or for exactly two
                                    // pointers. For example, one finger with maxPointers 2 starts
                                    // nothing.
                                    if (!resizeStarted
                                            && ((copy.getPointerCount() == 1 && maxPointers == 1) || copy.getPointerCount() == 2)) {
                                        ((DashboardFragment) host).startDrag(widget, copy);
                                    }
                                } else {
                                    edgeCase = ((DashboardFragment) host).handleTouchEvent(copy);
                                }
                            }
                        } else {
                            // A lift outside drag and resize clears the selection unless
                            // keepSelection is set.
                            if (copy.getActionMasked() == MotionEvent.ACTION_UP && !((DashboardFragment) host).keepSelection) {
                                ((DashboardFragment) host).deselectWidget();
                            }
                            edgeCase = ((DashboardFragment) host).handleTouchEvent(copy);
                        }
                    }
                } else if (copy.getPointerCount() > 1) {
                    ShapeList overlay = OverlayManager.getInstance().overlay;
                    if (overlay != null) {
                        overlay.outOfBounds = true;
                    }
                } else {
                    if (copy.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        // The matrix is built on DOWN and reused for the rest of the gesture. Each
                        // point becomes (p + scroll) / targetScale: with targetScale 2 and scroll
                        // (100, 40), the point (10, 10) maps to (55, 25) in dashboard coordinates.
                        float scale = 1 / ((DashboardFragment) host).zoomConfig.targetScale;
                        ((DashboardFragment) host).touchMatrix.setScale(scale, scale);
                        ((DashboardFragment) host).touchMatrix.postTranslate(((DashboardFragment) host).workspaceScrollView.getScrollX() * scale,
                                ((DashboardFragment) host).workspaceScrollView.getScrollY() * scale);
                    } else if (copy.getActionMasked() == MotionEvent.ACTION_UP && !((DashboardFragment) host).navigatorTouch) {
                        ((DashboardFragment) host).navigator.scheduleRefresh(false);
                    }
                    copy.transform(((DashboardFragment) host).touchMatrix);
                    ((DashboardFragment) host).dashboardView.dispatchTouchEvent(copy);
                    edgeCase = true;
                }
            }
            // The original event goes on to the detector only when no route consumed it and the
            // host asks to intercept it.
            if (edgeCase || !((DashboardFragment) host).shouldInterceptTouch(event)) {
                return;
            }
        }
        if (!fromQueue) {
            scaleListener.lastEvent = event;
            scaleDetector.onTouchEvent(event);
        }
    }

    /**
     * A null time never matches. Example with a 300 ms timeout and doubleTapTime 1000: an event at
     * 1250 is within, one at 1301 is not.
     */
    public final boolean isWithinDoubleTap(MotionEvent event, Long doubleTapTime) {
        return doubleTapTime != null && event.getEventTime() - doubleTapTime <= DOUBLE_TAP_TIMEOUT;
    }

    /**
     * Clears all tap recognition and the queue. With partial set, pointer and scaling state are
     * kept, and a finger still down switches the rest of the gesture to forwarding. Without it,
     * the gesture state is fully cleared. Java monitors are reentrant, so the call from
     * flushPending, which already holds the lock, does not block.
     */
    public final void reset(boolean partial) {
        synchronized (pendingEvents) {
            pendingEvents.clear();
            doubleTapPending = false;
            singleTapPending = false;
            pendingTapTime = null;
            doubleTapTime = null;
            lastTapEvent = null;
            dashboardTouchHandled = null;
            if (partial) {
                if (pointerDown) {
                    forwarding = true;
                }
            } else {
                pointerDownEvent = null;
                scaling = false;
                pointerDown = false;
                forwarding = false;
            }
        }
    }

    /**
     * Uses the same bounds as clampScale, but sets scale and targetScale together, so no
     * hysteresis gap remains. With updateScaleRef, the clamped value becomes the reference and the
     * floor a tenth of it: setScale(2, true) gives scaleRef 2 and minScale 0.2. updateScaleRef is
     * unboxed, so it must not be null.
     */
    public float setScale(float scale, Boolean updateScaleRef) {
        if (scale < minScale) {
            scale = minScale;
        } else if (scale > 4) {
            scale = 4f;
        }
        this.scale = scale;
        this.targetScale = scale;
        if (updateScaleRef) {
            this.scaleRef = scale;
            minScale = this.scaleRef / 10f;
        }
        return this.scale;
    }

    /**
     * With dispatch set, the queue is emptied first and its snapshot is then replayed in arrival
     * order through dispatchTouch with fromQueue true. Without it, the held events are dropped. In
     * both cases reset(true) follows, so a gesture still in progress continues in forwarding mode.
     */
    public final void flushPending(boolean dispatch) {
        synchronized (pendingEvents) {
            if (dispatch) {
                ArrayDeque<MotionEvent> events = new ArrayDeque<>(pendingEvents);
                pendingEvents.clear();
                for (MotionEvent event : events) {
                    dispatchTouch(event, true);
                }
            }
            reset(true);
        }
    }

    /**
     * Removing before posting keeps a single pending copy; post() runs the task on the handler's
     * next loop pass, not after a delay.
     */
    public final void scheduleLongPress() {
        handler.removeCallbacks(longPressTask);
        handler.post(longPressTask);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the first event of an undecided gesture is classified. On DOWN, the host is told a
        // touch started, and the touch is tested for lying strictly inside the navigator's bounds.
        if (dashboardTouchHandled == null && !forwarding) {
            boolean onNavigator = false;
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                ((DashboardFragment) host).onTouchStarted();
                onNavigator = ((DashboardFragment) host).navigator.isShown()
                        && event.getX() > ((DashboardFragment) host).navigator.getLeft()
                        && event.getX() < ((DashboardFragment) host).navigator.getLeft() + ((DashboardFragment) host).navigator.getWidth()
                        && event.getY() > ((DashboardFragment) host).navigator.getTop()
                        && event.getY() < ((DashboardFragment) host).navigator.getTop() + ((DashboardFragment) host).navigator.getHeight();
                ((DashboardFragment) host).navigatorTouch = onNavigator;
            }
            // The gesture is held for recognition only when it is off the navigator, the host is
            // not in interactive mode, and it either has no touchedWidget or touches somewhere
            // else. In every other case, flushPending(false) drops the queue and reset(true) turns
            // on forwarding, because pointerDown was just set.
            dashboardTouchHandled = !onNavigator && !((DashboardFragment) host).interactiveMode
                    && (((DashboardFragment) host).touchedWidget == null
                    || ((DashboardFragment) host).findWidgetAt(event) != ((DashboardFragment) host).touchedWidget);
            if (!dashboardTouchHandled) {
                pointerDown = true;
                flushPending(false);
            }
        }
        pointerCount = event.getPointerCount();
        int maxPointers = this.maxPointers;
        // The long-press task runs at once only when the count first rises to three pointers, for
        // example going from two fingers to three.
        this.maxPointers = Math.max(pointerCount, this.maxPointers);
        if (maxPointers != this.maxPointers) {
            if (pointerCount == 3) {
                scheduleLongPress();
            }
        }
        // Events are queued until it is known whether the gesture is forwarded directly.
        boolean savedForwarding = forwarding;
        // The copy is both the queued event and the one kept as lastTapEvent or pointerDownEvent.
        MotionEvent savedEvent = MotionEvent.obtain(event);
        if (!savedForwarding) {
            synchronized (pendingEvents) {
                // forwarding is read again under the lock, so an event is queued only if
                // forwarding is still off while the queue is held.
                savedForwarding = forwarding;
                if (!forwarding) {
                    pendingEvents.addLast(savedEvent);
                }
            }
        }
        if (savedForwarding) {
            dispatchTouch(event, false);
            // At UP or CANCEL, forwarding is cleared so the next gesture starts undecided again.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pointerDownEvent = null;
                    forwarding = false;
                    pointerDown = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    pointerDownEvent = savedEvent;
                    break;
                case MotionEvent.ACTION_DOWN:
                    this.maxPointers = 0;
                    break;
            }
        } else {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE:
                    // A single finger that moves at least the tap slop from its down point, with
                    // no double tap pending, runs the long-press task now. With a slop of 8,
                    // moving 6 px on each axis gives 72 ≥ 64 and triggers it.
                    if (lastTapEvent != null
                            && pendingTapTime == null
                            && pointerCount == 1) {
                        int dx = (int) lastTapEvent.getX() - (int) event.getX();
                        int dy = (int) lastTapEvent.getY() - (int) event.getY();
                        if (dx * dx + dy * dy >= TAP_SLOP_SQ) {
                            scheduleLongPress();
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    this.maxPointers = 0;
                    pointerDown = true;
                    if (lastTapEvent != null) {
                        // A down within the double-tap timeout of the previous down and within the
                        // squared double-tap slop starts a one-finger double tap and cancels the
                        // delayed task. Coordinates are truncated to int before differencing.
                        boolean withinTap = event.getEventTime() - lastTapEvent.getEventTime() <= DOUBLE_TAP_TIMEOUT;
                        int dx = (int) lastTapEvent.getX() - (int) event.getX();
                        int dy = (int) lastTapEvent.getY() - (int) event.getY();
                        boolean withinSlop = withinTap && dy * dy + dx * dx <= DOUBLE_TAP_SLOP_SQ;
                        if (withinSlop) {
                            handler.removeCallbacks(longPressTask);
                            pendingTapTime = event.getEventTime();
                            singleTapPending = false;
                            doubleTapPending = true;
                        } else {
                            // Otherwise the long-press task is delayed 500 ms in edit mode, or by
                            // the double-tap timeout elsewhere.
                            handler.postDelayed(longPressTask, ((DashboardFragment) host).editMode ? 500 : DOUBLE_TAP_TIMEOUT);
                        }
                    } else {
                        handler.postDelayed(longPressTask, ((DashboardFragment) host).editMode ? 500 : DOUBLE_TAP_TIMEOUT);
                    }
                    // This down becomes the reference for the next double-tap and slop
                    // comparisons.
                    lastTapEvent = savedEvent;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pointerDown = false;
                    boolean doubleTapHandled = false;
                    if (doubleTapPending) {
                        if (isWithinDoubleTap(event, doubleTapTime)) {
                            // Two-finger double tap resets the zoom to 100%.
                            handler.removeCallbacks(longPressTask);
                            // The zoom animates from the old to the new target scale toward the
                            // scroll point given by computeScrollTarget.
                            float oldScale = ((DashboardFragment) host).zoomConfig.targetScale;
                            ((DashboardFragment) host).zoomConfig.setScale(1, false);
                            float newScale = ((DashboardFragment) host).zoomConfig.targetScale;
                            Point target = ((DashboardFragment) host).computeScrollTarget();
                            ((DashboardFragment) host).animateZoom(oldScale, newScale, target.x, target.y);
                            ((DashboardFragment) host).currentScale = newScale;
                            doubleTapHandled = true;
                        } else if (isWithinDoubleTap(event, pendingTapTime)) {
                            handler.removeCallbacks(longPressTask);
                            doubleTapHandled = true;
                            PointF dashboardPoint = ((DashboardFragment) host).toDashboardPoint(new PointF(event.getX(), event.getY()));
                            boolean hitOverlay = false;
                            if (((DashboardFragment) host).zoomMode) {
                                ShapeList overlay = OverlayManager.getInstance().overlay;
                                if (overlay != null) {
                                    float touchSlop = ShapeList.TOUCH_SLOP * overlay.scale;
                                    for (BasePopup annotation : overlay.annotations) {
                                        if (annotation.isHit(dashboardPoint.x, dashboardPoint.y, touchSlop)
                                                && annotation.onTouch(dashboardPoint.x - annotation.posX, dashboardPoint.y - annotation.posY)) {
                                            hitOverlay = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (!hitOverlay) {
                                // Only the first widget containing the point is acted on. On the
                                // selected widget's resize handle, a runGrowing expression
                                // carrying the widget id and handle is evaluated through
                                // dashboardFacade. Otherwise edit mode selects the widget and
                                // other modes zoom to it.
                                for (WidgetFragment widget : ((DashboardFragment) host).widgets.values()) {
                                    if (widget.containsPoint(dashboardPoint.x, dashboardPoint.y)) {
                                        int resizeArrow;
                                        if (((DashboardFragment) host).selectedWidget == widget
                                                && (resizeArrow = widget.findResizeArrow(((DashboardFragment) host).toDashboardPoint(
                                                new PointF(event.getX(), event.getY())), false)) != 0) {
                                            ((DashboardFragment) host).dashboard.setInteracting(true);
                                            ((DashboardFragment) host).refreshShapesDesigner(false);
                                            ((DashboardFragment) host).dashboardFacade.evaluateWithCallback(
                                                    "dashboardFacade.runGrowing('" + widget.model.widgetId + "', " + resizeArrow + ")",
                                                    new WidgetJsonCallback(((DashboardFragment) host), widget));
                                            ((DashboardFragment) host).navigator.scheduleRefresh(true);
                                        } else if (((DashboardFragment) host).editMode) {
                                            ((DashboardFragment) host).selectWidget(widget);
                                        } else {
                                            ((DashboardFragment) host).zoomToWidget(widget);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // A handled double tap clears everything. Otherwise, a lift within the timeout
                    // and strictly within the touch slop of the last down marks a single tap as
                    // pending.
                    if (doubleTapHandled) {
                        reset(false);
                    } else {
                        doubleTapPending = false;
                        if (lastTapEvent != null) {
                            boolean withinTap = event.getEventTime() - lastTapEvent.getEventTime() <= DOUBLE_TAP_TIMEOUT;
                            int dx = (int) lastTapEvent.getX() - (int) event.getX();
                            int dy = (int) lastTapEvent.getY() - (int) event.getY();
                            boolean withinSlop = withinTap && dy * dy + dx * dx < TOUCH_SLOP_SQ;
                            if (withinSlop) {
                                singleTapPending = true;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger cancels any one-finger tap state.
                    if (singleTapPending || pendingTapTime != null) {
                        singleTapPending = false;
                        pendingTapTime = null;
                        doubleTapPending = false;
                    }
                    if (pointerCount == 2) {
                        // Two fingers put down within the double-tap timeout of the previous
                        // two-finger down begin a two-finger double tap. The long-press task is
                        // posted with its delay every time.
                        if (event.getEventTime() - lastDownTime <= DOUBLE_TAP_TIMEOUT) {
                            handler.removeCallbacks(longPressTask);
                            doubleTapTime = event.getEventTime();
                            pendingTapTime = null;
                            singleTapPending = false;
                            doubleTapPending = true;
                        }
                        handler.postDelayed(longPressTask, ((DashboardFragment) host).editMode ? 500 : DOUBLE_TAP_TIMEOUT);
                        lastDownTime = event.getEventTime();
                    } else {
                        // Three or more fingers end any two-finger double tap and run the
                        // long-press task now.
                        if (doubleTapTime != null) {
                            doubleTapTime = null;
                            doubleTapPending = false;
                        }
                        scheduleLongPress();
                    }
                    pointerDownEvent = savedEvent;
                    break;
            }
            // Held events reach the detector here, as they arrive, which is why replayed ones skip
            // it in dispatchTouch.
            if (((DashboardFragment) host).shouldInterceptTouch(event)) {
                scaleListener.lastEvent = event;
                scaleDetector.onTouchEvent(event);
            }
        }
        // Every event is consumed, whatever route it takes.
        return true;
    }

    /**
     * Detector callbacks give no MotionEvent, so lastEvent must be set just before each
     * onTouchEvent call, as onTouch and dispatchTouch do.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Direction latches: once set, targetScale tracks scale on every step until the pinch
         * reverses direction.
         */
        public boolean zoomingOut;
        public boolean zoomingIn;

        public MotionEvent lastEvent;
        public PointF focus;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (scaleActive) {
                float scaleFactor = detector.getScaleFactor();
                scale = clampScale(ZoomTouchListener.this, scale * scaleFactor);
                if (scaleFactor > 1) {
                    zoomingOut = false;
                    if (zoomingIn) {
                        targetScale = scale;
                    } else if (scale / targetScale > 1.05f) {
                        zoomingIn = true;
                        targetScale = clampScale(ZoomTouchListener.this, targetScale * scaleFactor);
                        scale = targetScale;
                    }
                } else {
                    zoomingIn = false;
                    if (zoomingOut) {
                        targetScale = scale;
                    } else if (targetScale / scale > 1.05f) {
                        zoomingOut = true;
                        targetScale = clampScale(ZoomTouchListener.this, targetScale * scaleFactor);
                        scale = targetScale;
                    }
                }
                PointF focusPoint = new PointF(detector.getFocusX(), detector.getFocusY());
                focus = focusPoint;
                MotionEvent event = lastEvent;
                DashboardFragment fragment = (DashboardFragment) host;
                fragment.scaleFocus = focusPoint;
                // The indicator and preview read the host's zoomConfig values, not this listener's
                // own scale fields.
                float newScale = fragment.zoomConfig.targetScale;
                float baseScale = fragment.zoomConfig.scaleRef;
                // The percentage indicator stays visible for a second after the last noticeable change.
                if (Math.abs(newScale - fragment.lastIndicatorScale) >= 0.05f) {
                    fragment.lastIndicatorScale = newScale;
                    fragment.indicatorShownAt = SystemClock.elapsedRealtime();
                }
                if (SystemClock.elapsedRealtime() - fragment.indicatorShownAt < 1000L) {
                    // The text is the truncated percentage; for example, 1.234 shows "123 %".
                    fragment.zoomIndicator.setText((int) (100.0F * newScale) + " %");
                    fragment.zoomIndicator.getLayoutParams().width = fragment.zoomIndicatorWidth;
                    fragment.showZoomIndicator();
                } else {
                    fragment.hideZoomIndicator(false);
                }
                // The ratio of target to reference scale: below 1, the preview view is
                // transformed; otherwise the preview is restored and the zoom is applied to the
                // dashboard.
                float previewScale = newScale / baseScale;
                if (previewScale < 1.0F) {
                    // While previewAnimating is set, the whole preview update is skipped.
                    if (!fragment.previewAnimating) {
                        // A preview still at scale 1 is starting to shrink, so the dashboard and
                        // scroll view are first set to the reference scale.
                        if (fragment.previewView.getScaleX() == 1.0F) {
                            float scaleRef = fragment.zoomConfig.scaleRef;
                            fragment.dashboardView.setScaleX(scaleRef);
                            fragment.dashboardView.setScaleY(scaleRef);
                            fragment.workspaceScrollView.setZoomScale(scaleRef);
                        }
                        if (event.getPointerCount() >= 2) {
                            // Pointer indexes are fixed on the first move. The locals are then
                            // ordered so that dx and dy always run from the pointer that was
                            // higher at that move (on a tie, index 1) to the other one. This keeps
                            // later rotations measured against the same pair.
                            boolean firstMove = fragment.primaryPointerIndex == null;
                            if (firstMove) {
                                fragment.primaryPointerIndex = 0;
                                fragment.secondaryPointerIndex = 1;
                                fragment.pinchStartFocus = focusPoint;
                            }
                            MotionEvent.PointerCoords first = new MotionEvent.PointerCoords();
                            event.getPointerCoords(fragment.primaryPointerIndex, first);
                            MotionEvent.PointerCoords second = new MotionEvent.PointerCoords();
                            event.getPointerCoords(fragment.secondaryPointerIndex, second);
                            if (firstMove && second.y > first.y) {
                                fragment.primaryPointerIndex = 1;
                                fragment.secondaryPointerIndex = 0;
                            } else {
                                MotionEvent.PointerCoords swap = second;
                                second = first;
                                first = swap;
                            }
                            float dx = first.x - second.x;
                            float dy = first.y - second.y;
                            if (firstMove) {
                                fragment.pinchStartDx = dx;
                                fragment.pinchStartDy = dy;
                            }
                            // Rotation of the pinch relative to its starting direction, in degrees.
                            float rotation = (float) Math.toDegrees(Math.atan2(dy, dx) - Math.atan2(fragment.pinchStartDy, fragment.pinchStartDx));
                            // The raw difference lies between -360 and 360; values above 180 are
                            // wrapped. For example, a start angle of -170° and a current one of
                            // 175° give 345°, which becomes -15°.
                            if (rotation > 180.0F) {
                                rotation -= 360.0F;
                            }
                            fragment.pinchRotation = rotation;
                            PointF startFocus = fragment.pinchStartFocus;
                            // The preview is moved by how far the focus has shifted since the
                            // first pinch move.
                            float translationX = focusPoint.x - startFocus.x;
                            float translationY = focusPoint.y - startFocus.y;
                            // The first rotation beyond 5° with an unrotated preview animates into
                            // place; later steps set the transforms directly.
                            if (fragment.previewView.getRotation() == 0.0F && Math.abs(rotation) > 5.0F) {
                                fragment.previewAnimating = true;
                                fragment.previewView.animate().withEndAction(fragment.previewAnimationEnd)
                                        .setDuration(fragment.previewAnimationDuration).rotation(rotation)
                                        .translationX(translationX).translationY(translationY)
                                        .scaleX(previewScale).scaleY(previewScale);
                                fragment.previewFrame.animate().setDuration(fragment.previewAnimationDuration).rotation(rotation)
                                        .translationX(translationX).translationY(translationY);
                            } else {
                                fragment.previewView.setRotation(rotation);
                                fragment.previewView.setTranslationX(translationX);
                                fragment.previewView.setTranslationY(translationY);
                                fragment.previewView.setScaleX(previewScale);
                                fragment.previewView.setScaleY(previewScale);
                                fragment.previewFrame.setRotation(rotation);
                                fragment.previewFrame.setTranslationX(translationX);
                                fragment.previewFrame.setTranslationY(translationY);
                            }
                        } else if (event.getPointerCount() == 1) {
                            fragment.previewView.setScaleX(previewScale);
                            fragment.previewView.setScaleY(previewScale);
                        }
                    }
                } else {
                    // Back at or above the reference scale, a shrunken preview is animated back to
                    // identity once, and the zoom is applied on every step.
                    if (!fragment.previewAnimating && fragment.previewView.getScaleX() < 1.0F) {
                        fragment.previewAnimating = true;
                        fragment.previewView.animate().withEndAction(fragment.previewAnimationEnd)
                                .setDuration(fragment.previewAnimationDuration).rotation(0.0F).scaleX(1.0F).scaleY(1.0F)
                                .translationX(0.0F).translationY(0.0F);
                        fragment.previewFrame.animate().setDuration(fragment.previewAnimationDuration).rotation(0.0F)
                                .translationX(0.0F).translationY(0.0F);
                    }
                    fragment.applyZoom(true);
                }
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            focus = new PointF(detector.getFocusX(), detector.getFocusY());
            MotionEvent startEvent = pointerDownEvent;
            if (startEvent == null) {
                startEvent = lastTapEvent;
            }
            DashboardFragment fragment = (DashboardFragment) host;
            boolean validStart = true;
            if (fragment.editMode) {
                if (fragment.resizing || fragment.dragInProgress || fragment.interactiveMode) {
                    validStart = false;
                } else if (fragment.zoomConfig.maxPointers < 3) {
                    WidgetFragment widget;
                    if (startEvent.getPointerCount() > 1 && (widget = fragment.findWidgetAt(startEvent)) != null && !widget.isSelected) {
                        // A pinch on a widget in edit mode resizes it along the handles closest to the pinch direction.
                        fragment.dashboard.setInteracting(true);
                        WidgetFragment previous = fragment.selectedWidget;
                        if (previous != null && !previous.equals(widget)) {
                            // A different previously selected widget is given state 1 before the
                            // new one takes over the selection.
                            previous.setState(1, true);
                        }
                        fragment.selectedWidget = widget;
                        MotionEvent.PointerCoords first = new MotionEvent.PointerCoords();
                        startEvent.getPointerCoords(0, first);
                        MotionEvent.PointerCoords second = new MotionEvent.PointerCoords();
                        startEvent.getPointerCoords(1, second);
                        boolean secondAbove;
                        // The locals are ordered so that first is the lower pointer (larger y).
                        // Because first.y - second.y ≥ 0, pinchAngle lies in [0, 180].
                        if (second.y < first.y) {
                            secondAbove = true;
                        } else {
                            secondAbove = false;
                            MotionEvent.PointerCoords swap = second;
                            second = first;
                            first = swap;
                        }
                        float dx = first.x - second.x;
                        float pinchAngle = (float) Math.toDegrees(Math.atan2(first.y - second.y, dx));
                        // lineAngle and crossAngle are the directions of the widget's two
                        // diagonals. The pinch picks the closest of four directions: diagonal,
                        // other diagonal, horizontal or vertical. For a 200x100 widget, the
                        // diagonals are 26.57° and 153.43°. A pinch at 30° picks the corner pair,
                        // and one at 85° is 5° from vertical and picks the bar pair.
                        float lineAngle = (float) Math.toDegrees(Math.atan2(widget.getWidgetHeight(), widget.getWidgetWidth()));
                        float crossAngle = (float) Math.toDegrees(Math.atan2(widget.getWidgetHeight(), -widget.getWidgetWidth()));
                        float difference = Math.abs(pinchAngle - lineAngle);
                        int[] handles;
                        if (secondAbove) {
                            handles = widget.cornerPairA;
                        } else {
                            handles = widget.cornerPairB;
                        }
                        float crossDifference = Math.abs(pinchAngle - crossAngle);
                        if (crossDifference < difference) {
                            handles = secondAbove ? widget.sidePairA : widget.sidePairB;
                            difference = crossDifference;
                        }
                        float horizontalDifference = Math.min(pinchAngle, 180.0F - pinchAngle);
                        if (horizontalDifference < difference) {
                            // For a horizontal pinch, the edge pair also depends on which way the
                            // pinch leans, so the secondAbove choice is inverted below 90°.
                            handles = (pinchAngle < 90.0F ? !secondAbove : secondAbove) ? widget.edgePairA : widget.edgePairB;
                            difference = horizontalDifference;
                        }
                        if (Math.abs(pinchAngle - 90.0F) < difference) {
                            handles = secondAbove ? widget.barPairA : widget.barPairB;
                        }
                        // The resize takes two handle codes from the chosen pair, and the pinch is
                        // then refused as a zoom.
                        fragment.startResize(handles[0], handles[1], widget, startEvent);
                        validStart = false;
                    }
                }
            }
            // An accepted zoom records the start focus both on screen and in scroll space (focus
            // plus scroll offset), along with the starting scale. Setting scaling stops
            // dispatchTouch routing, and setting scaleActive lets onScale act.
            if (validStart) {
                WidgetFragment selected = fragment.selectedWidget;
                if (selected != null) {
                    selected.toggleMenu(false);
                }
                fragment.workspaceScrollView.zooming = true;
                fragment.showZoomIndicator();
                ViewUtils.stopAnimation(fragment.previewView);
                fragment.indicatorShownAt = SystemClock.elapsedRealtime();
                fragment.lastIndicatorScale = fragment.zoomConfig.targetScale;
                PointF startFocus = focus;
                fragment.scaleStartFocus = startFocus;
                fragment.scaleFocus = startFocus;
                fragment.scaleStartScrollPoint = new PointF(startFocus.x + fragment.workspaceScrollView.getScrollX(),
                        startFocus.y + fragment.workspaceScrollView.getScrollY());
                fragment.currentScale = fragment.zoomConfig.targetScale;
                scaling = true;
                singleTapPending = false;
                scaleActive = true;
                return true;
            }
            // A refused pinch cancels the delayed task, replays the held events to their routes,
            // and leaves the rest of the gesture forwarding while a finger is down.
            handler.removeCallbacks(longPressTask);
            flushPending(true);
            return false;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (scaleActive) {
                scaleActive = false;
                focus = null;
                super.onScaleEnd(detector);
            }
            MotionEvent toFocus = lastEvent;
            pointerDownEvent = null;
            // When one finger of several lifts, the position comes from a pointer that stays:
            // index 1 if index 0 is lifting, else index 0. For example, three pointers with index
            // 2 lifting use index 0.
            if (toFocus.getActionMasked() == MotionEvent.ACTION_POINTER_UP && toFocus.getPointerCount() > 1) {
                int currentlyUpIndex = toFocus.getActionIndex() == 0 ? 1 : 0;
                ((DashboardFragment) host).onScrollPositionChanged(new PointF(toFocus.getX(currentlyUpIndex), toFocus.getY(currentlyUpIndex)));
            } else {
                ((DashboardFragment) host).onScrollPositionChanged(new PointF(toFocus.getX(), toFocus.getY()));
            }
            // Clearing scaling lets dispatchTouch route events again.
            scaling = false;
        }
    }
}

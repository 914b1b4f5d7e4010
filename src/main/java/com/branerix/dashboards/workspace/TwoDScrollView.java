package com.branerix.dashboards.workspace;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.branerix.dashboards.dashboard.Navigator;

/**
 * Scroll container that scrolls its single child in both directions. The child may be scaled (zoom); the
 * scroll range then follows the scaled size. Scroll changes are passed to a listener, which is the
 * {@link Navigator} view.
 */
public class TwoDScrollView extends FrameLayout {

    /** Object receives notifications about scroll changes. */
    public interface ScrollListener {
    }

    public ScrollListener scrollListener;
    /** Scale of the child, which scales the scroll range. */
    public float zoomScale = 1f;
    /** Offset of the content during a zoom animation. */
    public float contentOffsetX;
    public float contentOffsetY;
    /** True while a zoom animation scales the content. */
    public boolean scaling;
    /** True while a pinch zoom runs. */
    public boolean zooming;

    public final OverScroller scroller;
    public float lastX;
    public float lastY;
    public boolean dragging;

    public TwoDScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        setClipChildren(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The child may be larger than this view in both directions; a child with a set size keeps it.
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            child.measure(childSpec(params.width, getMeasuredWidth()), childSpec(params.height, getMeasuredHeight()));
        }
    }

    public static int childSpec(int size, int parentSize) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.EXACTLY);
    }

    public int getMaxScrollX() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, Math.round(getChildAt(0).getWidth() * zoomScale) - getWidth());
    }

    public int getMaxScrollY() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, Math.round(getChildAt(0).getHeight() * zoomScale) - getHeight());
    }

    public void setZoomScale(float scale) {
        zoomScale = scale;
        scrollTo(getScrollX(), getScrollY());
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.max(0, Math.min(x, getMaxScrollX())), Math.max(0, Math.min(y, getMaxScrollY())));
    }

    /** Scrolls to a position, smoothly or at once. */
    public void scrollToPosition(int x, int y, boolean immediately) {
        if (immediately) {
            scroller.forceFinished(true);
            scrollTo(x, y);
        } else {
            scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging && !zooming) {
                    // Screen coordinates, because the events may come from a view that scrolls with the content.
                    scrollBy(Math.round(lastX - event.getRawX()), Math.round(lastY - event.getRawY()));
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                zooming = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // The listener must be a Navigator; it follows the visible part of the dashboard.
            Navigator navigator = (Navigator) scrollListener;
            navigator.offsetX = l;
            navigator.offsetY = t;
            navigator.invalidate();
            navigator.show();
        }
    }
}

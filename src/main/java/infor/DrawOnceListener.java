/*
 * Runs an action once, just before the view's next draw, then unregisters from the pre-draw and
 * attach-state callbacks. If the view detaches first, it unregisters without running the action.
 */
package infor;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Objects;

public final class DrawOnceListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final View view;

    public ViewTreeObserver observer;

    public final Runnable action;

    public static DrawOnceListener attach(final View view, final Runnable action) {
        Objects.requireNonNull(view, "view == null");
        DrawOnceListener listener = new DrawOnceListener(view, action);
        view.getViewTreeObserver().addOnPreDrawListener(listener);
        view.addOnAttachStateChangeListener(listener);
        return listener;
    }

    public DrawOnceListener(final View view, final Runnable action) {
        this.view = view;
        observer = view.getViewTreeObserver();
        this.action = action;
    }

    /**
     * A stored observer can stop being alive after the view is reattached, so removal falls back
     * to the view's current observer.
     */
    public void detach() {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        // Detaching before the action keeps it to one run even if the action causes another draw;
        // returning true lets this frame proceed.
        detach();
        action.run();
        return true;
    }

    @Override
    public void onViewAttachedToWindow(final View v) {
        observer = v.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(final View v) {
        detach();
    }
}

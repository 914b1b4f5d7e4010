/*
 * Attaches a view to its host tooltip's container, either on the next pass of the UI queue or
 * after a delay, and can schedule its removal. The attached and dismissed flags keep the view from
 * being added twice or after dismissal. dismiss drops the view and parent references once it has
 * removed an attached view.
 */
package infor;

import android.view.View;
import android.view.ViewGroup;

/**
 * Handles attaching a view to the container of its host.
 *
 */
public class DelayedViewAttacher implements TooltipView, Dismissible {

    public final Tooltip host;

    public View view;

    public ViewGroup parent;

    public boolean attached;

    public boolean dismissed;

    public DelayedViewAttacher(View view, Tooltip host) {
        this.view = view;
        parent = host.container;
        this.host = host;
    }

    /**
     * Adds the view only while it is neither attached nor dismissed, so repeated calls add it at
     * most once.
     */
    public static void attachView(DelayedViewAttacher v) {
        boolean isVisible = !v.attached && !v.dismissed;
        if (isVisible) {
            v.parent.addView(v.view);

            v.attached = true;
        }
    }

    /**
     * A null or non-positive presentation delay posts the attach to run as soon as possible. A
     * null or non-positive dismiss delay schedules no automatic dismissal.
     */
    public void scheduleShow(Integer presentationDelay, Integer dismissDelay) {
        if (presentationDelay != null && presentationDelay.intValue() > 0) {
            parent.postDelayed(new AttachTask(this, 0), presentationDelay.intValue());
        } else {
            boolean isVisible = !attached && (!dismissed);
            if (isVisible) {
                parent.post(new AttachTask(this, 2));
            }
        }

        if (dismissDelay != null && dismissDelay.intValue() > 0) {
            parent.postDelayed(new AttachTask(this, 1), dismissDelay.intValue());
        }
    }

    /**
     * Dismiss this module, removing the view from the container.
     */
    @Override
    public void dismiss() {
        if (!dismissed) {
            if (view != null && attached) {
                parent.removeView(view);

                view = null;
                parent = null;
            }
        }

        // Set even when nothing was attached, so a later attachView call finds dismissed true and
        // adds nothing.
        dismissed = true;
    }
}

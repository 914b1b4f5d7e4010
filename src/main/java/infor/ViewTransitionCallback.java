/*
 * Captures an activity, an index, a frame and a root view ahead of an asynchronous request. When
 * the result arrives, it runs the transition held by the TransitionEndListener with those values
 * and the WidgetModel received.
 */
package infor;

import com.branerix.dashboards.dashboard.widget.WidgetModel;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.branerix.dashboards.workspace.ApplicationActivity;

public final class ViewTransitionCallback implements Callback {
    public final TransitionEndListener callback;
    public final ApplicationActivity activity;
    public final int index;
    public final FrameLayout frame;
    public final ViewGroup root;

    /**
     * All five values are fixed here and reused unchanged when onResult fires.
     */
    public ViewTransitionCallback(
            TransitionEndListener callback,
            ApplicationActivity activity,
            int index,
            FrameLayout frame,
            ViewGroup root) {
        this.callback = callback;
        this.activity = activity;
        this.index = index;
        this.frame = frame;
        this.root = root;
    }

    @Override
    public final void onResult(Object obj) {
        // obj must be a WidgetModel or the cast throws. 1.0f and TransitionType.Offline are passed
        // whatever the result is.
        this.callback.transition.transition(this.activity, this.index, 1.0f, this.frame, this.root, (WidgetModel) obj, TransitionType.Offline);
    }
}

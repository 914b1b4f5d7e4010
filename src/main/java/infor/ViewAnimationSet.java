/*
 * Runs a group of view animations as one set. start3 gives each animator the shared duration and
 * interpolator, attaches one shared listener and starts each view's animation. That listener
 * reports the first start of a run and, once as many finish callbacks have arrived as there are
 * animators, the end of the run, clearing running so the set can start again.
 */
package infor;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class ViewAnimationSet {

    public final ArrayList<ViewAnimatorHelper> animators = new ArrayList<>();

    public Interpolator interpolator;

    /**
     * -1 means no shared duration; a value of 0 or more overrides each animator's own.
     */
    public long duration = -1;

    public ViewActionListener listener;

    public boolean running;

    /**
     * Every animator shares this one listener, so finishedCount counts finishes across the whole
     * set.
     */
    public final NoOpViewListener animatorListener = new NoOpViewListener() {
        public int finishedCount = 0;
        public boolean started = false;

        @Override
        public void onDetach(View view) {
            finishedCount++;
            // With three animators, the listener hears of the end on the third call; the counters
            // then reset for the next run.
            if (finishedCount == animators.size()) {
                if (listener != null) {
                    listener.onDetach(null);
                }
                finishedCount = 0;
                started = false;
                running = false;
            }
        }

        @Override
        public void onRecycle(View view) {
            // Only the first start callback of a run reaches the listener.
            if (started) {
                return;
            }
            started = true;
            if (listener != null) {
                listener.onRecycle(null);
            }
        }
    };

    /**
     * Does nothing when no run is going.
     */
    public void cancel() {
        if (!running) {
            return;
        }

        for (ViewAnimatorHelper animator : animators) {
            animator.cancelAnimation();
        }
        running = false;
    }

    public void start3() {
        if (running) {
            // Do not start the set if an animation is running.
            return;
        }

        for (ViewAnimatorHelper animator : animators) {
            long duration = this.duration;
            if (duration >= 0) {
                animator.setDuration2(duration);
            }
            final Interpolator localInterpolator = this.interpolator;
            if (localInterpolator != null) {
                // When the view reference is cleared, that view gets no interpolator and is not
                // started.
                View view = animator.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(localInterpolator);
                }
            }
            animator.setListener2(this.animatorListener);
            View view = animator.viewRef.get();
            if (view != null) {
                view.animate().start();
            }
        }
        running = true;
    }
}

/*
 * Runnable that adjusts a fragment transition's targets through FragmentTransitionHelper. If a
 * transition object is present, the placeholder view stops being its target, and the fragment's
 * transitioning views, captured from enteringViews, are appended to sharedViews. If exitingViews
 * is present, the placeholder view replaces those views as targets of transitionSet, and the list
 * is reset to hold only that view.
 */
package infor;

import android.view.View;

import java.util.ArrayList;

public class SharedElementTransitionRunnable implements Runnable {
    public final ArrayList enteringViews;
    public final androidx.fragment.app.Fragment fragment;
    public final ArrayList exitingViews;
    public final FragmentTransitionHelper transitionImpl;
    public final ArrayList sharedViews;
    public final Object transition;
    public final Object transitionSet;
    public final View view;

    public SharedElementTransitionRunnable(Object transition, FragmentTransitionHelper transitionImpl, View view, androidx.fragment.app.Fragment fragment, ArrayList enteringViews, ArrayList sharedViews, ArrayList exitingViews, Object transitionSet) {
        this.transition = transition;
        this.transitionImpl = transitionImpl;
        this.view = view;
        this.fragment = fragment;
        this.enteringViews = enteringViews;
        this.sharedViews = sharedViews;
        this.exitingViews = exitingViews;
        this.transitionSet = transitionSet;
    }

    public void run() {
        Object obj = this.transition;
        if (obj != null) {
            // Removing the view first keeps it from staying a target alongside the captured views
            // added next.
            this.transitionImpl.removeTarget(obj, this.view);
            ArrayList<View> views = androidx.fragment.app.FragmentTransition.captureTransitioningViews(this.transitionImpl, this.transition, this.fragment, this.enteringViews, this.view);
            this.sharedViews.addAll(views);
        }
        if (this.exitingViews != null) {
            if (this.transitionSet != null) {
                ArrayList<View> arrayList = new ArrayList<>();
                arrayList.add(this.view);
                // replaceTargets needs the old contents of exitingViews, so it runs before the
                // list is cleared below.
                this.transitionImpl.replaceTargets(this.transitionSet, this.exitingViews, arrayList);
            }
            // The list passed to the constructor is changed in place, so its holder sees exactly
            // one element, the view, afterwards.
            this.exitingViews.clear();
            this.exitingViews.add(this.view);
        }
    }
}

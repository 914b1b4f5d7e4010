/*
 * Renames each listed view by looking up its current transition name in the map: a view named
 * temp1 mapped to hero becomes hero, and a name with no entry is set to null.
 */
package infor;

import android.view.View;

import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class TransitionNameRestorer implements Runnable {
    public final Map transitionNames;
    public final ArrayList views;

    @Override
    public void run() {
        int numSharedViews = this.views.size();
        for (int i = 0; i < numSharedViews; i++) {
            View view = (View) this.views.get(i);
            String tempName = view.getTransitionName();
            view.setTransitionName((String) this.transitionNames.get(tempName));
        }
    }

    public TransitionNameRestorer(final FragmentTransitionImpl setup, ArrayList views, Map transitionNames) {
        this.views = views;
        this.transitionNames = transitionNames;
    }
}

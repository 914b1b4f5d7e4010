/*
 * Finds the NavController for a view. It checks the view and then each ancestor View for a
 * controller stored under nav_controller_view_tag, and returns the first live one it finds.
 */
package infor;

import android.view.View;
import android.view.ViewParent;

import androidx.navigation.NavController;

import com.branerix.Dashboards.R;

import java.lang.ref.WeakReference;

public final class NavControllerFinder {

    public static NavController findNavController(View view) {
        NavController navController = null;
        View currentView = view;
        while (currentView != null) {
            Object tag = currentView.getTag(R.id.nav_controller_view_tag);
            // A tag holding a WeakReference to a controller that has been collected gives null
            // here, so the search moves on to the parent.
            if (tag instanceof WeakReference) {
                navController = ((WeakReference<NavController>) tag).get();
            } else if (tag instanceof NavController) {
                navController = (NavController) tag;
            }
            if (navController != null) {
                break;
            }
            ViewParent parent = currentView.getParent();
            // The climb ends once the parent is not a View, as at the top of the hierarchy.
            currentView = parent instanceof View ? (View) parent : null;
        }
        if (navController != null) {
            return navController;
        }

        // Thrown when no view from the start up to the root holds a live controller.
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }

}

/*
 * Collects static helpers for spinner setup, server checks, an email intent, Kotlin Result
 * wrapping and unwrapping, JSON string reading, small float arithmetic, toolbar navigation and
 * showing a start-screen fragment. The toolbar path runs setupAppBarWithDrawer, which builds an
 * AppBarConfiguration whose only top-level destination is the graph's innermost start destination,
 * and then updateToolbarNavigation, which sets the title, the up handling and the icon.
 * failureResult and throwIfFailed work as a pair: the first wraps a throwable as a Result failure
 * and the second rethrows it. The methods share no state.
 */
package infor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import com.branerix.Dashboards.R;
import com.branerix.android.appcore.model.serversettings.AcIServer;
import com.branerix.dashboards.application_state.ApplicationState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonObject;
import kotlin.Result;
import kotlin.collections.CollectionsKt;

public class NavigationUtils {

    /**
     * Binds the items through a DescriptiveArrayAdapter, using the platform's simple spinner
     * layouts for the closed view and the dropdown rows.
     */
    public static final void setupDescriptiveSpinner(Spinner spinner, DescriptiveArrayItem[] descriptiveItems) {
        Intrinsics.checkNotNullParameter(spinner, "spinner");
        Intrinsics.checkNotNullParameter(descriptiveItems, "descriptiveItems");
        Context context = spinner.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        DescriptiveArrayAdapter adapter = new DescriptiveArrayAdapter(context, android.R.layout.simple_spinner_item, descriptiveItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }
    public static final boolean isServerEditable(AcIServer acIServer) {
        Intrinsics.checkNotNullParameter(acIServer, "<this>");
        return acIServer.isEditable();
    }

    /**
     * Sends ACTION_SENDTO with a bare mailto: URI so that only email apps match; the recipient
     * array holds one empty string, and the caller supplies the subject.
     */
    public static Intent createEmailIntent(
            String subject) {

        String uriText = "mailto:";

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse(uriText));
        String[] emailString = {""};
        emailIntent.putExtra(
                Intent.EXTRA_EMAIL,
                emailString);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        return emailIntent;
    }

    /**
     * Returns the failure boxed as Object, so throwIfFailed can later test it with instanceof.
     */
    public static final Object failureResult(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    public static final boolean hasOAuthUrl(AcIServer acIServer) {
        Intrinsics.checkNotNullParameter(acIServer, "<this>");
        return acIServer.getOAuthUrl() != null;
    }

    /**
     * Java's % keeps the sign of the dividend, so a negative remainder is shifted up into
     * 0..divisor-1 when the divisor is positive: for -7 and 3, -7 % 3 is -1, which becomes 2. A
     * zero divisor throws ArithmeticException.
     */
    public static final int positiveModulo(int value, int divisor) {
        int remainder = value % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    /**
     * Returns text only when the key maps to a JSON string primitive; numbers, booleans, objects,
     * arrays and JSON null all give null. A missing key makes get return null, and requireNonNull
     * then throws NullPointerException.
     */
    public static final String readStringConfig(JsonObject jsonObjectWrapper, String key) {
        JsonElement element = jsonObjectWrapper.get(key);
        Objects.requireNonNull(element);
        if ((element instanceof JsonNull) || !(element instanceof JsonPrimitive)) {
            return null;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isString()) {
            return primitive.getAsString();
        }
        return null;
    }

    public static final boolean setupAppBarWithDrawer(Toolbar toolbar, NavController navController, DrawerLayout drawerLayout) {
        // Nothing has been navigated to yet, so the toolbar is left untouched and false is
        // returned.
        if (navController.getCurrentDestination() == null) {
            return false;
        }
        androidx.navigation.NavDestination graph = navController.getGraph();
        if (graph == null) {
            throw new IllegalStateException("You must call setGraph() before calling getGraph()");
        }
        // The fallback returns false, so navigating up past the graph root is reported as not
        // handled.
        androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener fallback = () -> false;
        HashSet topLevelIds = new HashSet();
        androidx.navigation.NavDestination destination = graph;
        // Descend through nested graphs
        while (destination instanceof androidx.navigation.NavGraph) {
            androidx.navigation.NavGraph nestedGraph = (androidx.navigation.NavGraph) destination;
            destination = nestedGraph.findNode(nestedGraph.getStartDestination());
        }
        // Only the innermost start destination counts as top level: if the root graph starts at a
        // nested graph whose start is a home screen, just that home screen is marked.
        topLevelIds.add(Integer.valueOf(destination.getId()));
        androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener upListener = fallback;
        // Passing the drawer layout lets top-level screens show the open-drawer icon instead of no
        // icon.
        return updateToolbarNavigation(toolbar, navController, new androidx.navigation.ui.AppBarConfiguration.Builder(topLevelIds).setOpenableLayout(drawerLayout).setFallbackOnNavigateUpListener(upListener).build());
    }

    public static final boolean updateToolbarNavigation(Toolbar toolbar, NavController navController, androidx.navigation.ui.AppBarConfiguration appBarConfiguration) {
        boolean isTopLevel;
        CharSequence title;
        androidx.navigation.NavDestination current = navController.getCurrentDestination();
        // With no current destination or no label, false is returned before any listener or icon
        // is set.
        if (current == null || (title = current.getLabel()) == null) {
            title = null;
        } else {
            toolbar.setTitle(title);
        }
        if (title == null) {
            return false;
        }
        // Up clicks use the same configuration that chooses the icon below, so the click behaviour
        // matches what is shown.
        toolbar.setNavigationOnClickListener(v -> androidx.navigation.ui.NavigationUI.navigateUp(navController, appBarConfiguration));
        androidx.navigation.NavDestination destination = navController.getCurrentDestination();
        boolean showDrawer = false;
        if (destination == null) {
            isTopLevel = true;
        } else {
            isTopLevel = false;
        }
        if (destination != null) {
            Set<Integer> topLevelDestinations = appBarConfiguration.getTopLevelDestinations();
            Intrinsics.checkNotNullExpressionValue(topLevelDestinations, "appBarConfiguration.topLevelDestinations");
            // Top level if the destination or one of its parents is listed
            androidx.navigation.NavDestination parent = destination;
            while (true) {
                // A destination nested anywhere under a listed id also counts, because the walk
                // climbs parents until a match or the root.
                if (topLevelDestinations.contains(Integer.valueOf(parent.getId()))) {
                    isTopLevel = true;
                    break;
                }
                parent = parent.getParent();
                if (parent == null) {
                    isTopLevel = false;
                    break;
                }
            }
        }
        // The drawer icon is chosen only for a top-level screen when an openable layout is
        // configured.
        if ((appBarConfiguration.getOpenableLayout() != null) && isTopLevel) {
            showDrawer = true;
        }
        // There are three outcomes: a top-level screen with a drawer shows the drawer icon at
        // progress 0, any screen that is not top level shows the arrow at progress 1, and a
        // top-level screen without a drawer clears the icon and its description.
        if (showDrawer || !isTopLevel) {
            androidx.appcompat.graphics.drawable.DrawerArrowDrawable arrowDrawable = new androidx.appcompat.graphics.drawable.DrawerArrowDrawable(toolbar.getContext());
            toolbar.setNavigationIcon(arrowDrawable);
            toolbar.setNavigationContentDescription(showDrawer ? androidx.navigation.ui.R.string.nav_app_bar_open_drawer_description : androidx.navigation.ui.R.string.nav_app_bar_navigate_up_description);
            arrowDrawable.setProgress(showDrawer ? 0.0f : 1.0f);
        } else {
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationContentDescription(0);
        }
        return true;
    }

    public static void showSetStartScreenDialog() {
        androidx.fragment.app.FragmentActivity currentStartedRmActivity = ApplicationState.getCurrentStartedRmActivity();
        // Does nothing unless the current started activity is alive, so no transaction runs on a
        // finished activity.
        if (ApplicationState.isActivityAlive(currentStartedRmActivity)) {
            PendingItemFragment startScreenDialog = new PendingItemFragment();
            StartScreenFragment2 pendingItem = new StartScreenFragment2();
            String pendingId = "Set start screen main NF";
            startScreenDialog.pendingItem = pendingItem;
            startScreenDialog.pendingId = pendingId;
            startScreenDialog.pendingFlag = true;
            androidx.fragment.app.FragmentManager fragmentManager = currentStartedRmActivity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.animator.cui_slide_in_end, R.animator.cui_slide_out_start, R.animator.cui_slide_in_start, R.animator.cui_slide_out_end);
            // Container id 0 adds the fragment without placing it in any view; the tag lets the
            // fragment be found later.
            transaction.add(0, startScreenDialog, "Set_start_screen_fragment");
            // The commit still runs after the activity has saved its state, but this change is
            // lost if that state is later restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * A successful result passes through silently; for a Failure, the stored exception is caught
     * and rethrown unchanged, including checked exceptions.
     */
    public static final void throwIfFailed(Object result) {
        try {
            if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).exception;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * A zero divisor returns the value unchanged instead of Infinity or NaN: 4 and 10f give 2.5,
     * while 0 and 10f give 10.
     */
    public static final float safeDivide(int divisor, float value) {
        return divisor != 0 ? value / divisor : value;
    }

    public static final float scaleIfPositive(int factor, float value) {
        // A positive factor multiplies; otherwise a zero value stays 0 and any other value becomes
        // -9999: 2 and 3f give 6, while 0 and 3f give -9999.
        return factor > 0 ? value * factor : value == 0.0f ? 0.0f : -9999.0f;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) throwable;
    }
}

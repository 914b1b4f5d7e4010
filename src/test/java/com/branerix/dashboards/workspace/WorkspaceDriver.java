package com.branerix.dashboards.workspace;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.login.LoginDriver;
import com.branerix.dashboards.content.browser.node.ContentBrowserNode;
import infor.ContentBrowserFragment;
import infor.ContentBrowserFragment2;
import infor.ContentConnection2;
import infor.NavigationMenuFragment;
import infor.SessionData;
import infor.SessionManager;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import standin.StandInServer;

/** Signs in to the stand-in server through the login screen, as the user does, and opens the workspace. */
public final class WorkspaceDriver {
    /** The workspace the login screen opened, until open() hands it out. */
    private static ApplicationActivity signedIn;

    /** The demo user signed in through the login screen to project Sales of repository Production on the stand-in's basic site. */
    public static SessionData signIn(StandInServer server) throws InterruptedException {
        Activity next = LoginDriver.signIn(LoginDriver.openLogin(server, "basic"), "demo", "demo");
        if (!(next instanceof ApplicationActivity)) {
            throw new IllegalStateException("Not signed in: " + AppDriver.texts(next));
        }
        signedIn = (ApplicationActivity) next;
        return SessionManager.getInstance().dashboardState;
    }

    /** The workspace the login screen opened after signIn; else it is started the way the login screen does. */
    public static ApplicationActivity open() {
        if (signedIn != null) {
            ApplicationActivity activity = signedIn;
            signedIn = null;
            return activity;
        }
        // The splash's init starts analytics (opening content tracks events); the workspace is started directly here.
        if (com.google.firebase.FirebaseApp.getApps(com.branerix.dashboards.application_state.ApplicationState.instance).isEmpty()) {
            com.branerix.dashboards.application_state.ApplicationState.instance.analyticsTracker.initialize(com.branerix.dashboards.application_state.ApplicationState.instance, false);
        }
        ActivityController<ApplicationActivity> controller = Robolectric.buildActivity(ApplicationActivity.class);
        controller.get().setTheme(R.style.ApplicationTheme);
        ApplicationActivity activity = controller.setup().get();
        AppDriver.settle();
        return activity;
    }

    /** The browser the drawer shows for the selected connection (null while the connection list shows). */
    public static ContentBrowserFragment2 browser(ApplicationActivity activity) {
        return (ContentBrowserFragment2) activity.browserFragment.getChildFragmentManager().findFragmentByTag("Menu_root_fragment");
    }

    /** The browser page on screen. */
    @SuppressWarnings("unchecked")
    public static infor.NodeBrowserFragment<ContentBrowserNode, ?, ?, ?> page(ApplicationActivity activity) {
        return (infor.NodeBrowserFragment<ContentBrowserNode, ?, ?, ?>) browser(activity).currentFragment;
    }

    /** Opens the drawer and taps the connection with the given name. */
    public static void openConnection(ApplicationActivity activity, String name) {
        activity.drawerLayout.openDrawer(Gravity.START);
        AppDriver.settle();
        NavigationMenuFragment menu = activity.browserFragment;
        for (int i = 0; i < menu.menuAdapter.getCount(); i++) {
            if (name.equals(((ContentConnection2) menu.menuAdapter.getItem(i)).getName())) {
                // The list's first row is its header.
                Shadows.shadowOf(menu.menuListView).performItemClick(i + 1);
                AppDriver.settle();
                return;
            }
        }
        throw new AssertionError("No connection " + name);
    }

    /** Taps the row of the page's node with the given name. */
    public static void tapRow(ApplicationActivity activity, String name) {
        layout(activity);
        infor.NodeBrowserFragment<ContentBrowserNode, ?, ?, ?> page = page(activity);
        for (int i = 0; i < page.nodes.size(); i++) {
            if (name.equals(page.nodes.get(i).getName())) {
                page.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                AppDriver.settle();
                return;
            }
        }
        throw new AssertionError("No row " + name + " in " + page.nodes);
    }

    /** The names of the rows the page shows. */
    public static List<String> rows(ApplicationActivity activity) {
        List<String> names = new ArrayList<>();
        for (ContentBrowserNode node : page(activity).getAdapter().items) {
            names.add(node.getName());
        }
        return names;
    }

    /** Opens the Dashboards connection and its public folder (shown as "Dashboards"): Sales overview, Reports. */
    public static ContentBrowserFragment openPublicFolder(ApplicationActivity activity) {
        openConnection(activity, "Dashboards");
        tapRow(activity, "Dashboards");
        return (ContentBrowserFragment) page(activity);
    }

    /** Taps the browser header's edit button: rows get check boxes, the selection bar its edit icons. */
    public static void toggleEditing(ApplicationActivity activity) {
        browser(activity).editButton.performClick();
        AppDriver.settle();
        layout(activity);
    }

    /** The shown fragment of the given type (a dialog), from the activity's or the browser page's fragments. */
    public static <T> T shown(ApplicationActivity activity, Class<T> type) {
        List<androidx.fragment.app.Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        fragments.addAll(page(activity).getChildFragmentManager().getFragments());
        for (androidx.fragment.app.Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " shown");
    }

    /** The names ("text") of a stand-in content node's children, looked up by node id anywhere in the tree. */
    public static List<String> serverChildren(StandInServer server, String id) {
        List<String> names = new ArrayList<>();
        com.google.gson.JsonObject node = find(server.data().getAsJsonObject("contents").getAsJsonObject("home"), id);
        for (com.google.gson.JsonElement child : node.getAsJsonArray("data")) {
            names.add(child.getAsJsonObject().get("text").getAsString());
        }
        return names;
    }

    private static com.google.gson.JsonObject find(com.google.gson.JsonObject node, String id) {
        if (id.equals(node.get("id").getAsString())) {
            return node;
        }
        if (node.has("data")) {
            for (com.google.gson.JsonElement child : node.getAsJsonArray("data")) {
                com.google.gson.JsonObject found = find(child.getAsJsonObject(), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Makes a folder with New folder in the open folder, then goes back to it. */
    public static void newFolder(ApplicationActivity activity, String name) {
        ((ContentBrowserFragment) page(activity)).newFolderIcon.performClick();
        AppDriver.settle();
        infor.NewFolderDialog dialog = shown(activity, infor.NewFolderDialog.class);
        dialog.nameEdit.setText(name);
        dialog.submitButton.performClick();
        AppDriver.settle();
        AppDriver.await(() -> name.equals(((infor.MenuNode) page(activity).currentNode).getName()));
        browser(activity).backButton.performClick();
        AppDriver.settle();
    }

    /** Lays the window out at phone size, so that lists bind their rows. */
    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    /** Lays a window's root view (e.g. a dialog's) out at phone size. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}

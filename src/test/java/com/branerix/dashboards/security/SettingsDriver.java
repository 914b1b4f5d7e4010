package com.branerix.dashboards.security;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;

import infor.ApplicationCollection;
import infor.NodeBrowserFragment;

import standin.StandInServer;

/** Signs in to the stand-in server, opens the workspace and taps a row of the drawer's Settings connection. */
final class SettingsDriver {
    private SettingsDriver() {
    }

    /** The workspace of the demo user, signed in past the first-run pages. */
    static ApplicationActivity workspace(StandInServer server) throws InterruptedException {
        ApplicationCollection.INSTANCE.load(true);
        ApplicationCollection.INSTANCE.putInt("getStartedVersionShown", 0);
        WorkspaceDriver.signIn(server);
        return WorkspaceDriver.open();
    }

    /** Opens the drawer's Settings connection and taps the item with the given title. */
    static void open(ApplicationActivity activity, String item) {
        WorkspaceDriver.openConnection(activity, "Settings");
        tapNode((NodeBrowserFragment<?, ?, ?, ?>) WorkspaceDriver.browser(activity).currentFragment, item);
    }

    /** Taps the row of a browser page's node with the given name (the page's window laid out first). */
    static void tapNode(NodeBrowserFragment<?, ?, ?, ?> page, String name) {
        android.view.View root = page.requireView().getRootView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (int i = 0; i < page.nodes.size(); i++) {
            if (name.equals(page.nodes.get(i).getName())) {
                page.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                AppDriver.settle();
                return;
            }
        }
        throw new AssertionError("No row " + name);
    }

    /** Taps the row showing {@code text} in the list of the newest window that has one (an item dialog's list). */
    static void choose(String text) {
        java.util.List<android.view.View> windows = AppDriver.windows();
        for (int w = windows.size() - 1; w >= 0; w--) {
            android.widget.ListView list = find(windows.get(w), android.widget.ListView.class);
            if (list == null) {
                continue;
            }
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                android.view.View row = list.getAdapter().getView(i, null, list);
                if (AppDriver.texts(row).contains(text)) {
                    list.performItemClick(row, i, list.getAdapter().getItemId(i));
                    AppDriver.settle();
                    return;
                }
            }
        }
        throw new AssertionError("No list row " + text);
    }

    static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The fragment of the given type shown anywhere in the activity (nested in dialogs too). */
    static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        T found = fragment(activity.getSupportFragmentManager(), type);
        if (found == null) {
            throw new AssertionError("No " + type.getSimpleName() + " shown");
        }
        return found;
    }

    private static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T found = fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The stand-in server's record of a user. */
    static com.google.gson.JsonObject user(StandInServer server, String name) {
        for (com.google.gson.JsonElement user : server.data().getAsJsonArray("users")) {
            if (name.equals(user.getAsJsonObject().get("username").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        throw new AssertionError("No user " + name);
    }

    /** Taps the navigation button (close or back) of the toolbar of the given settings dialog. */
    static void close(infor.BaseDialogFragment dialog) {
        androidx.appcompat.widget.Toolbar toolbar = dialog.toolbar;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton
                    && ((android.widget.ImageButton) toolbar.getChildAt(i)).getDrawable() == toolbar.getNavigationIcon()) {
                toolbar.getChildAt(i).performClick();
                AppDriver.settle();
                return;
            }
        }
        throw new AssertionError("No navigation button");
    }
}

package com.branerix.dashboards.dashboard;

import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import infor.AppUtils;
import org.robolectric.RuntimeEnvironment;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import standin.StandInServer;

/** Signs in to the stand-in server, opens the workspace and taps a dashboard in the drawer, as a user would. */
public final class DashboardDriver {
    private DashboardDriver() {
    }

    /** The workspace with the stand-in's dashboard "Sales overview" (widgets Revenue and Orders) open. */
    public static ApplicationActivity openSalesOverview(StandInServer server) throws Exception {
        // The splash's init makes the default FirebaseApp (openContent tracks analytics); the workspace starts directly here.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build());
        }
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        WorkspaceDriver.openConnection(workspace, "Dashboards");
        WorkspaceDriver.tapRow(workspace, "Dashboards");
        WorkspaceDriver.tapRow(workspace, "Sales overview");
        AppDriver.settle();
        return workspace;
    }

    /** As openSalesOverview, with the dashboard switched to edit mode by the toolbar's Edit button (tablets only). */
    public static ApplicationActivity openSalesOverviewInEditMode(StandInServer server) throws Exception {
        ApplicationActivity workspace = openSalesOverview(server);
        AppDriver.settle(200);
        workspace.toolbar.findViewById(R.id.action_edit).performClick();
        AppDriver.settle(200);
        return workspace;
    }

    /** The dashboard shown in the workspace. */
    public static DashboardFragment dashboard(ApplicationActivity workspace) {
        return (DashboardFragment) workspace.getSupportFragmentManager().findFragmentByTag("Dashboard fragment");
    }

    /** Taps a toolbar item (R.id.action_...) of the workspace. */
    public static void tapToolbarItem(ApplicationActivity workspace, int id) {
        Menu menu = workspace.toolbar.getMenu();
        menu.performIdentifierAction(id, 0);
        AppDriver.settle();
    }

    /** In edit mode a tap on a widget selects it and its menu pops up: taps the menu's item (R.id.widget_menu_...). */
    public static void tapWidgetMenuItem(DashboardFragment dashboard, String widgetId, int itemId) {
        com.branerix.dashboards.dashboard.widget.WidgetFragment widget = dashboard.widgets.get(widgetId);
        float x = widget.model.getLeft() + widget.model.getWidth() / 2f;
        float y = widget.model.getTop() + widget.model.getHeight(false) / 2f;
        touch(dashboard, x, y, x, y);
        View item = widget.menuPopup == null || !widget.menuPopup.isShowing() ? null : widget.menuPopup.getContentView().findViewById(itemId);
        if (item == null || !item.isShown()) {
            throw new AssertionError("The tap on " + widgetId + " shows no widget menu item " + itemId);
        }
        item.performClick();
        AppDriver.settle(200);
    }

    /** A finger put on the dashboard at the first point (dp of the dashboard), moved through the others, lifted. */
    public static void touch(DashboardFragment dashboard, float... dp) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < dp.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dp.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float scale = dashboard.zoomConfig.scale;
            dashboard.placeholderView.dispatchTouchEvent(event(down, SystemClock.uptimeMillis(), action,
                    (AppUtils.dpToPxFloat(dp[i]) + dashboard.dashboardView.getPaddingLeft()) * scale - dashboard.workspaceScrollView.getScrollX(),
                    (AppUtils.dpToPxFloat(dp[i + 1]) + dashboard.dashboardView.getPaddingTop()) * scale - dashboard.workspaceScrollView.getScrollY()));
            AppDriver.settle(200);
        }
        AppDriver.settle(600); // a tap's events reach the dashboard once no double tap can follow
    }

    /** Two fingers on the view, moved apart from {@code from} to {@code to} pixels, then lifted. */
    public static void pinch(View view, int from, int to) {
        long down = SystemClock.uptimeMillis();
        float cx = 500;
        float cy = 600;
        view.dispatchTouchEvent(event(down, down, MotionEvent.ACTION_DOWN, cx - from / 2f, cy));
        view.dispatchTouchEvent(event(down, down + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - from / 2f, cy, cx + from / 2f, cy));
        for (int i = 1; i <= 10; i++) {
            float half = (from + (to - from) * i / 10f) / 2f;
            view.dispatchTouchEvent(event(down, down + 10 + 20 * i, MotionEvent.ACTION_MOVE, cx - half, cy, cx + half, cy));
        }
        view.dispatchTouchEvent(event(down, down + 230, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - to / 2f, cy, cx + to / 2f, cy));
        view.dispatchTouchEvent(event(down, down + 240, MotionEvent.ACTION_UP, cx - to / 2f, cy));
        AppDriver.settle();
    }

    private static MotionEvent event(long down, long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}

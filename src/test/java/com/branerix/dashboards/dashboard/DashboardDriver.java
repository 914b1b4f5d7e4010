package com.branerix.dashboards.dashboard;

import android.view.Menu;
import com.branerix.dashboards.AppDriver;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import infor.DashboardFacade;
import infor.JsBridge;
import java.util.function.Function;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;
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

    /**
     * The WebView runs no JavaScript here: answers the scripts the app sends to the layout engine (layouting.js), one
     * at a time as its bridge sends them, until none waits. {@code answers} gives the engine's answer to a script, or
     * null for the answers of a dashboard's start (page loaded, shapes loaded, container sized, nothing collapsed).
     */
    public static void engine(Function<String, String> answers) {
        JsBridge bridge = DashboardFacade.instance.communicator;
        ShadowWebView web = Shadows.shadowOf(bridge.webView);
        if (web.getLastEvaluatedJavascript() == null) {
            bridge.libraryLoaded();
        }
        AppDriver.settle(200);
        for (int i = 0; i < 50 && bridge.libraryReady; i++) {
            String script = web.getLastEvaluatedJavascript();
            String answer = answers == null ? null : answers.apply(script);
            answer = answer != null ? answer : startAnswer(script);
            System.out.println("ENGINE " + script + " -> " + answer);
            web.getLastEvaluatedJavascriptCallback().onReceiveValue(answer);
            AppDriver.settle(200);
        }
    }

    private static String startAnswer(String script) {
        if (script.startsWith("dashboardFacade.resizeContainer(")) {
            String[] size = script.substring(script.indexOf('(') + 1, script.indexOf(')')).split(", *");
            return "{\"containerWidth\":" + size[0] + ",\"containerHeight\":" + size[1] + ",\"sizeChanged\":true,\"movedShapes\":[]}";
        }
        if (script.startsWith("dashboardFacade.fillNeighboursOfRemovedShape(")) {
            return "{\"failed\":false,\"operationResultData\":{\"filledShapes\":[]}}";
        }
        return script.startsWith("dashboardFacade.getCollapsedShapes(") ? "[]" : "true";
    }

    /**
     * In edit mode a tap on a widget selects it (ZoomTouchListener's tap) and its menu pops up: taps the menu's item
     * (R.id.widget_menu_...).
     */
    public static void tapWidgetMenuItem(DashboardFragment dashboard, String widgetId, int itemId) {
        com.branerix.dashboards.dashboard.widget.WidgetFragment widget = dashboard.widgets.get(widgetId);
        dashboard.selectWidget(widget);
        engine(null);
        widget.menuPopup.getContentView().findViewById(itemId).performClick();
        engine(null);
    }
}

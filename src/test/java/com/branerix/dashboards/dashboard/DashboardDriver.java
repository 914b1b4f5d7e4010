package com.branerix.dashboards.dashboard;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import infor.DashboardFacade;
import infor.JsBridge;
import java.util.function.Function;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;
import standin.StandInServer;

/**
 * Opens the stand-in's "Sales overview" dashboard (widgets w1 "Revenue" and w2 "Orders") as a user does: signed in,
 * workspace drawer, connection "Dashboards", folder, dashboard row. The WebView runs no JavaScript here, so the
 * layout engine's answers (what layouting.js returns for each script) are handed to the bridge by {@link #engine}.
 */
public final class DashboardDriver {
    private DashboardDriver() {
    }

    public static DashboardFragment open(StandInServer server) throws Exception {
        // The splash's init makes the default FirebaseApp; the workspace is started directly here.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build());
        }
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        WorkspaceDriver.openConnection(workspace, "Dashboards");
        WorkspaceDriver.tapRow(workspace, "Dashboards");
        WorkspaceDriver.tapRow(workspace, "Sales overview");
        DashboardFragment fragment = (DashboardFragment) workspace.getSupportFragmentManager().findFragmentByTag("Dashboard fragment");
        // The engine's page has loaded: the scripts of the dashboard's start are answered.
        facade().libraryLoaded();
        engine(null);
        return fragment;
    }

    private static JsBridge facade() {
        return DashboardFacade.instance.communicator;
    }

    /**
     * Answers the scripts the app sends to the layout engine, one at a time as the bridge sends them, until none
     * waits: {@code answers} gives the engine's answer to a script (null: the answers of the dashboard's start, below).
     */
    public static void engine(Function<String, String> answers) {
        JsBridge bridge = facade();
        ShadowWebView web = Shadows.shadowOf(bridge.webView);
        AppDriver.settle(200);
        for (int i = 0; i < 50 && bridge.libraryReady; i++) {
            String script = web.getLastEvaluatedJavascript();
            String answer = answers == null ? null : answers.apply(script);
            web.getLastEvaluatedJavascriptCallback().onReceiveValue(answer != null ? answer : startAnswer(script));
            AppDriver.settle(200);
        }
    }

    /** What layouting.js answers to the scripts of a dashboard's start and of entering edit mode. */
    private static String startAnswer(String script) {
        if (script.startsWith("dashboardFacade.resizeContainer(")) {
            String[] size = script.substring(script.indexOf('(') + 1, script.indexOf(')')).split(", *");
            return "{\"containerWidth\":" + size[0] + ",\"containerHeight\":" + size[1] + ",\"sizeChanged\":true,\"movedShapes\":[]}";
        }
        if (script.startsWith("dashboardFacade.getCollapsedShapes(")) {
            return "[]";
        }
        return "true";
    }

    public static WidgetFragment widget(DashboardFragment fragment, String id) {
        return fragment.widgets.get(id);
    }

    public static ApplicationActivity workspace(DashboardFragment fragment) {
        return (ApplicationActivity) fragment.requireActivity();
    }

    /** Taps a toolbar item as a finger does (its click listener runs). */
    public static void tapToolbar(DashboardFragment fragment, int itemId) {
        workspace(fragment).toolbar.getMenu().performIdentifierAction(itemId, 0);
        engine(null);
    }
}

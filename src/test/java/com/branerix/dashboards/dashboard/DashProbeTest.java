package com.branerix.dashboards.dashboard;

import android.app.Activity;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.workspace.ApplicationActivity;
import infor.ApiError;
import infor.ContentConnection2;
import infor.DashboardServer;
import infor.ServerSettings;
import infor.SessionData;
import infor.SessionManager;
import infor.TaskCallback;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Temporary probe (dashboard part): signs in by the app's backend calls and opens a dashboard. */
@RunWith(RobolectricTestRunner.class)
public class DashProbeTest {
    static <T> TaskCallback<T> cb(String name, AtomicReference<Object> out) {
        return new TaskCallback<T>() {
            public void onCancelled() { System.out.println("PROBE " + name + " cancelled"); out.set("cancelled"); }
            public void onError(ApiError e) { System.out.println("PROBE " + name + " error " + e + " " + e.getDisplayMessage()); out.set(e); }
            public void onSuccess(T r) { System.out.println("PROBE " + name + " ok " + r); out.set(r); }
        };
    }

    static void collect(android.view.View v, java.util.List<String> t) {
        if (v instanceof android.widget.TextView) t.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), t);
    }

    static java.io.BufferedWriter nodeIn;
    static java.io.BufferedReader nodeOut;

    static String node(String js) throws Exception {
        if (nodeIn == null) {
            Process p = new ProcessBuilder("node", "/tmp/dash/engine.js").start();
            nodeIn = new java.io.BufferedWriter(new java.io.OutputStreamWriter(p.getOutputStream()));
            nodeOut = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream()));
        }
        nodeIn.write(js.replace("\n", " ") + "\n");
        nodeIn.flush();
        return nodeOut.readLine();
    }

    /** Answers the layout engine's bridge as the page would: library loaded, then each script in turn. */
    static void runEngine() throws Exception {
        infor.JsBridge bridge = infor.DashboardFacade.instance.communicator;
        org.robolectric.shadows.ShadowWebView sw = org.robolectric.Shadows.shadowOf(bridge.webView);
        bridge.libraryLoaded();
        AppDriver.settle(200);
        for (int i = 0; i < 100 && bridge.libraryReady; i++) {
            String js = sw.getLastEvaluatedJavascript();
            String answer = node(js);
            System.out.println("ENGINE " + js + "\n   -> " + answer);
            sw.getLastEvaluatedJavascriptCallback().onReceiveValue(answer);
            AppDriver.settle(200);
        }
    }

    @Test
    public void probe() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        if (com.google.firebase.FirebaseApp.getApps(org.robolectric.RuntimeEnvironment.getApplication()).isEmpty()) {
            com.google.firebase.FirebaseApp.initializeApp(org.robolectric.RuntimeEnvironment.getApplication(), new com.google.firebase.FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("k").setProjectId("p").build());
        }
        StandInServer server = new StandInServer(0).start();
        try {
            SessionData session = SessionManager.getInstance().dashboardState;
            com.branerix.dashboards.login.LoginDriver.addServer(server, "basic");
            System.out.println("PROBE server " + session.currentServer + " " + SessionManager.getInstance().dashboardState.currentServer);
            AtomicReference<Object> out = new AtomicReference<>();
            BackendCommunicator.login("Production", "demo", "Demo", "demo".toCharArray(), null, null, null, cb("login", out));
            AppDriver.settle();
            BackendCommunicator.getConnections(cb("connections", out));
            AppDriver.settle();
            System.out.println("PROBE home " + session.homeContent);
            org.robolectric.android.controller.ActivityController<ApplicationActivity> c = org.robolectric.Robolectric.buildActivity(ApplicationActivity.class);
            c.setup();
            AppDriver.settle();
            ApplicationActivity a = c.get();
            System.out.println("PROBE activity " + a + " finishing=" + a.isFinishing());
            org.json.JSONObject json = new org.json.JSONObject().put("id", "d1").put("uniqueName", "SalesOverview").put("connectionUniqueName", "Home").put("name", "Sales overview").put("type", "Dashboard");
            System.out.println("PROBE state loading=" + a.loadingInProgress + " cancellable=" + a.pendingCancellable + " cb=" + a.pendingCallback);
            infor.ContentBrowserItem item = infor.ContentBrowserItem.fromJson(json, infor.DashboardOpenReason.RECENT);
            item.callbackHolder.callback = cb("open", out);
            a.openContent(item);
            AppDriver.settle();
            Object f = a.getSupportFragmentManager().findFragmentByTag("Dashboard fragment");
            System.out.println("PROBE fragment " + f);
            android.app.Dialog dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("PROBE dialog " + dlg + (dlg == null ? "" : " " + AppDriver.texts(dlg.getOwnerActivity() == null ? a : a)));
            if (dlg != null) { java.util.List<String> t = new java.util.ArrayList<>(); collect(dlg.getWindow().getDecorView(), t); System.out.println("PROBE dialog texts " + t); }
            if (f instanceof DashboardFragment) {
                DashboardFragment df = (DashboardFragment) f;
                System.out.println("PROBE dashboard " + df.dashboard + " widgets " + df.widgets.keySet());
                for (com.branerix.dashboards.dashboard.widget.WidgetFragment w : df.widgets.values()) {
                    System.out.println("PROBE widget " + w.model.caption + " url " + (w.webView == null ? null : org.robolectric.Shadows.shadowOf(w.webView).getLastLoadedUrl()));
                }
            }
            runEngine();
            System.out.println("PROBE texts " + AppDriver.texts(a));
        } finally {
            server.stop();
        }
    }
}

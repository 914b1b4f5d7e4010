/*
 * Checks that a widget's openInFullscreen request replaces the shown dashboard with a one-widget
 * dashboard built from d1. The test points the first widget in d1's data at its own page, opens
 * the dashboard and sends the command through the widget web view's client. It then compares the
 * new dashboard's source id, widget count, caption and loaded URL.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.workspace.ApplicationActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import standin.StandInServer;

/** Job 49: a widget's page asks to open the widget full screen: the app opens the server's one-widget dashboard, showing the same page. */
@RunWith(RobolectricTestRunner.class)
public class Job49FullscreenWidgetTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Each test starts its own server and stop shuts it down, so the data edit below stays
        // within this test.
        server = new StandInServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void job49_openInFullscreenShowsTheWidgetAlone() throws Exception {
        // The widget shows a page of its own.
        String page = server.url("basic") + "pages/revenue.html";
        // The data is changed before the dashboard is opened, so the app reads the new url when it
        // loads the widget.
        server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("widgets").get(0).getAsJsonObject()
                .getAsJsonObject("config").addProperty("url", page);
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        WidgetFragment revenue = DashboardDriver.dashboard(workspace).widgets.get("w1");

        send(revenue, "openInFullscreen", "{\"canCancel\":false}");
        AppDriver.settle();

        // Read again after the command, this gives the dashboard now shown.
        DashboardFragment fullscreen = DashboardDriver.dashboard(workspace);
        assertEquals("d1", fullscreen.dashboard.originalDashboardId);
        assertEquals(1, fullscreen.widgets.size());
        WidgetFragment alone = fullscreen.widgets.values().iterator().next();
        assertEquals("Revenue", alone.model.caption);
        assertEquals(page, Shadows.shadowOf(alone.webView).getLastLoadedUrl());
        assertTrue(AppDriver.texts(workspace).contains("Revenue"));
    }

    private static void send(WidgetFragment widget, String command, String data) {
        // The query is the percent-encoded envelope {"key":null,"data":...}: with data
        // {"canCancel":false}, each brace becomes %7B or %7D and each quote becomes %22.
        String url = "bidashboard://" + command + "?" + Uri.encode("{\"key\":null,\"data\":" + data + "}");
        // A true result means the web view client took the URL as a command instead of letting the
        // web view load it.
        assertTrue(Shadows.shadowOf(widget.webView).getWebViewClient().shouldOverrideUrlLoading(widget.webView, url));
        AppDriver.settle(300);
    }
}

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

/** Job 49: a widget's page asks to open the widget full screen: the app opens the server's one-widget dashboard. */
@RunWith(RobolectricTestRunner.class)
public class Job49FullscreenWidgetTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void job49_openInFullscreenShowsTheWidgetAlone() throws Exception {
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        WidgetFragment revenue = DashboardDriver.dashboard(workspace).widgets.get("w1");

        send(revenue, "openInFullscreen", "{\"canCancel\":false}");
        AppDriver.settle();

        DashboardFragment fullscreen = DashboardDriver.dashboard(workspace);
        assertEquals("d1", fullscreen.dashboard.originalDashboardId);
        assertEquals(1, fullscreen.widgets.size());
        assertEquals("Revenue", fullscreen.widgets.values().iterator().next().model.caption);
        assertTrue(AppDriver.texts(workspace).contains("Revenue"));
    }

    private static void send(WidgetFragment widget, String command, String data) {
        String url = "bidashboard://" + command + "?" + Uri.encode("{\"key\":null,\"data\":" + data + "}");
        assertTrue(Shadows.shadowOf(widget.webView).getWebViewClient().shouldOverrideUrlLoading(widget.webView, url));
        AppDriver.settle(300);
    }
}

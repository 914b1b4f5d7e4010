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

/** Job 48: a widget's page jumps to another dashboard by its name: the app finds it on the server and opens it. */
@RunWith(RobolectricTestRunner.class)
public class Job48DashboardJumpTest {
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
    public void job48_pageJumpsToAnotherDashboard() throws Exception {
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        WidgetFragment revenue = DashboardDriver.dashboard(workspace).widgets.get("w1");

        send(revenue, "processDashboardJump", "{\"dashboardName\":\"MonthlyReport\"}");
        AppDriver.settle();
        // The jump looks the dashboard up on the server, so the test waits until its title appears
        // instead of asserting at once.
        AppDriver.await(() -> AppDriver.texts(workspace).contains("Monthly report"));

        assertEquals("MonthlyReport", DashboardDriver.dashboard(workspace).dashboard.getUniqueName());
        assertTrue(AppDriver.texts(workspace).contains("Monthly report"));
    }

    private static void send(WidgetFragment widget, String command, String data) {
        // The data is wrapped in an object with a null key, then Uri.encode escapes the JSON for
        // the query part; for example, data {} becomes {"key":null,"data":{}} before encoding.
        String url = "bidashboard://" + command + "?" + Uri.encode("{\"key\":null,\"data\":" + data + "}");
        // A true result shows that the client took the address as a command rather than loading
        // it.
        assertTrue(Shadows.shadowOf(widget.webView).getWebViewClient().shouldOverrideUrlLoading(widget.webView, url));
        // Settling for 300 ms lets the command's follow-up work run before the caller goes on.
        AppDriver.settle(300);
    }
}

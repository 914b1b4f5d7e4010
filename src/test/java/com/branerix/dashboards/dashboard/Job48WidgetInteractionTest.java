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
import org.robolectric.shadows.ShadowWebView;
import standin.StandInServer;

/**
 * Job 48: a widget's page talks to the app through bidashboard:// commands (the WebView runs no JavaScript here,
 * so the test navigates as the page's script would): the app answers "ready" with the widget's size and shows the
 * message the page asks for over the widget; a parameter change reaches the widgets linked to it.
 */
@RunWith(RobolectricTestRunner.class)
public class Job48WidgetInteractionTest {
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
    public void job48_pageCommandsReachTheApp() throws Exception {
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        WidgetFragment revenue = DashboardDriver.dashboard(workspace).widgets.get("w1");
        ShadowWebView page = Shadows.shadowOf(revenue.webView);

        send(revenue, "ready", "{}");
        assertTrue(page.getLastEvaluatedJavascript(), page.getLastEvaluatedJavascript().startsWith("Infor.mobile.createWidget("));

        send(revenue, "showMessage", "{\"message\":\"No data for EMEA\",\"type\":1}");
        assertEquals("No data for EMEA", String.valueOf(revenue.getPluginController().notice.getValue()));
        assertTrue(AppDriver.texts(workspace).contains("No data for EMEA"));

        // The page changes its Region: Orders, linked to Revenue by the dashboard's network, gets the new value.
        send(revenue, "parametersValuesChanged", "{\"parametersChanges\":[{\"name\":\"Region\",\"value\":\"Nordics\"}]}");
        assertEquals("Nordics", DashboardDriver.dashboard(workspace).widgets.get("w2").model.findParam("Region").value);
    }

    private static void send(WidgetFragment widget, String command, String data) {
        String url = "bidashboard://" + command + "?" + Uri.encode("{\"key\":null,\"data\":" + data + "}");
        assertTrue(Shadows.shadowOf(widget.webView).getWebViewClient().shouldOverrideUrlLoading(widget.webView, url));
        AppDriver.settle(300);
    }
}

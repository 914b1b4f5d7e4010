package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.workspace.ApplicationActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;
import standin.StandInServer;

/**
 * Job 48: a widget's page talks to the app through bidashboard:// commands (the WebView runs no JavaScript here,
 * so the test navigates as the page's script would), also in edit mode once the widget's menu hands it to its page
 * (Interact): the app answers "ready" with the widget's size and shows the message the page asks for over the widget; a parameter change reaches the widgets linked to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the app shows Edit on tablets only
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
        ApplicationActivity workspace = DashboardDriver.openSalesOverviewInEditMode(server);
        DashboardFragment dashboard = DashboardDriver.dashboard(workspace);
        WidgetFragment revenue = dashboard.widgets.get("w1");
        // In edit mode the tapped widget's menu item Interact hands the widget's touches to its page: a finger
        // moved over it no longer drags it.
        DashboardDriver.tapWidgetMenuItem(dashboard, "w1", R.id.widget_menu_interact);
        assertFalse(revenue.menuPopup.isShowing());
        DashboardDriver.touch(dashboard, 70, 50, 100, 150, 100, 150);
        assertEquals(0, revenue.model.getTop().intValue());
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

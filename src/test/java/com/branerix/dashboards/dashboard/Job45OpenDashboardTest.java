package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.workspace.ApplicationActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 45: open a dashboard from the drawer; its widgets are shown with their captions. */
@RunWith(RobolectricTestRunner.class)
public class Job45OpenDashboardTest {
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
    public void job45_tappedDashboardShowsItsWidgets() throws Exception {
        // Revenue shows a page of the stand-in server (its widget page) in place of a blank one.
        String page = server.url("basic") + "widget?dashboardId=d1&widgetId=w1";
        server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("widgets").get(0).getAsJsonObject()
                .getAsJsonObject("config").addProperty("url", page);
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        AppDriver.await(() -> DashboardDriver.dashboard(workspace).widgets.size() == 2);

        DashboardFragment dashboard = DashboardDriver.dashboard(workspace);
        assertEquals("SalesOverview", dashboard.dashboard.getUniqueName());
        assertEquals(2, dashboard.widgets.size());
        List<String> texts = AppDriver.texts(workspace);
        assertTrue(texts.toString(), texts.contains("Sales overview") && texts.contains("Revenue") && texts.contains("Orders"));
        // The widget with a page address shows once its page has loaded.
        WidgetFragment revenue = dashboard.widgets.get("w1");
        assertEquals(page, revenue.webView.getUrl());
        assertEquals(View.VISIBLE, revenue.wrapper.getVisibility());
    }
}

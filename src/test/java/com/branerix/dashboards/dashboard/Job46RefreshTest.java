/*
 * Checks the toolbar's refresh item. Sales overview is opened, the refresh action is run through
 * the toolbar menu, and each widget's WebView must then show exactly one reload, as counted by
 * Robolectric's WebView shadow.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;
import com.branerix.dashboards.workspace.ApplicationActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import standin.StandInServer;

/** Job 46: the toolbar's refresh item reloads every widget of the open dashboard. */
@RunWith(RobolectricTestRunner.class)
public class Job46RefreshTest {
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
    public void job46_toolbarRefreshReloadsEachWidget() throws Exception {
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        DashboardFragment dashboard = DashboardDriver.dashboard(workspace);

        // tapToolbarItem runs the menu action by its id and then settles, so the reloads have
        // happened before the checks.
        DashboardDriver.tapToolbarItem(workspace, R.id.action_refresh);

        assertEquals(2, dashboard.widgets.size());
        for (WidgetFragment widget : dashboard.widgets.values()) {
            // The shadow counts every reload() call on the WebView, so exactly one also means that
            // opening the dashboard called none; the caption names the failing widget.
            assertEquals(widget.model.caption, 1, Shadows.shadowOf(widget.webView).getReloadInvocations());
        }
    }
}

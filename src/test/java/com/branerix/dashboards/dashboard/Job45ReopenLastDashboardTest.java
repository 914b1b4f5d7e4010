/*
 * Checks that the workspace remembers the dashboard left open. One workspace opens Sales overview
 * and is finished, then a fresh workspace is opened without choosing anything and must show that
 * same dashboard with both its widgets.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 45, last opened: the next time the workspace starts, it opens the dashboard the user had open. */
@RunWith(RobolectricTestRunner.class)
public class Job45ReopenLastDashboardTest {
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
    public void job45_workspaceReopensLastDashboard() throws Exception {
        // Finishing and then settling lets the first workspace close before the second one starts.
        DashboardDriver.openSalesOverview(server).finish();
        AppDriver.settle();

        ApplicationActivity next = WorkspaceDriver.open();
        // The widgets load after the activity opens, so the test waits for both before reading
        // them.
        AppDriver.await(() -> DashboardDriver.dashboard(next).widgets.size() == 2);
        DashboardFragment dashboard = DashboardDriver.dashboard(next);
        assertEquals("SalesOverview", dashboard.dashboard.getUniqueName());
        assertEquals(2, dashboard.widgets.size());
    }
}

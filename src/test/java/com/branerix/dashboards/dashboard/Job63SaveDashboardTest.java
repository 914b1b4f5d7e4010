/*
 * Opens the sales overview and collapses widget w1 through its arrow, which marks the dashboard
 * modified. It then saves from the toolbar and waits until the save POST is in the server's
 * request log and the modified flag has cleared. Finally it checks that the stored d1 keeps its
 * first widget collapsed.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 63: a changed dashboard (a widget collapsed) is saved by the toolbar's save item. */
@RunWith(RobolectricTestRunner.class)
public class Job63SaveDashboardTest {
    @Test
    public void job63_toolbarSaveStoresChangedDashboard() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
            AppDriver.settle();
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);
            // Collapsing w1 is the one change made, and it must set hasBeenModified, as checked
            // just below.
            dashboard.widgets.get("w1").collapseArrowWrapper.performClick();
            AppDriver.settle();
            assertTrue(dashboard.dashboard.hasBeenModified);

            DashboardDriver.tapToolbarItem(workspace, R.id.action_save);
            AppDriver.settle();
            AppDriver.settle();
            // Both conditions must hold together: the request alone could be logged before the app
            // has cleared its flag.
            AppDriver.await(() -> server.requests().contains("POST /basic/api/dashboard/home/save") && !dashboard.dashboard.hasBeenModified);
            // The server keeps the changed widget and took the save; the dashboard has no unsaved changes left.
            JsonObject stored = server.data().getAsJsonObject("dashboards").getAsJsonObject("d1");
            // The first widget in the stored array is taken to be w1, the one collapsed.
            assertTrue(stored.getAsJsonArray("widgets").get(0).getAsJsonObject().get("collapsed").getAsBoolean());
            assertTrue(server.requests().contains("POST /basic/api/dashboard/home/save"));
            assertFalse(dashboard.dashboard.hasBeenModified);
        } finally {
            server.stop();
        }
    }
}

/*
 * Opens the sales overview and collapses w1 so there is an unsaved change, then removes d1 from
 * the server's data and taps save. It waits until the newest window shows the edit_save_new
 * string, and expects the dashboard to keep its modified flag. The server field is started and
 * stopped around each test by the @Before and @After methods.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertTrue;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Error path of job 63 (save): the dashboard was deleted on the server meanwhile. */
@RunWith(RobolectricTestRunner.class)
public class SaveDeletedDashboardTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Job 63: saving a dashboard that was deleted on the server offers to save it as a new one. */
    @Test
    public void savingDeletedDashboardOffersSaveAsNew() throws Exception {
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        AppDriver.settle();
        DashboardFragment dashboard = DashboardDriver.dashboard(workspace);
        dashboard.widgets.get("w1").collapseArrowWrapper.performClick();
        AppDriver.settle();
        // d1 is removed only after the app has loaded it and the change was made, so the save
        // targets a dashboard the server no longer has.
        server.data().getAsJsonObject("dashboards").remove("d1");

        DashboardDriver.tapToolbarItem(workspace, R.id.action_save);
        AppDriver.settle();
        AppDriver.await(() -> AppDriver.texts(AppDriver.windows().get(AppDriver.windows().size() - 1)).contains(workspace.getString(R.string.edit_save_new)));

        List<String> dialog = AppDriver.texts(AppDriver.windows().get(AppDriver.windows().size() - 1));
        // The dialog's texts serve as the failure message, so a wrong dialog shows what it did
        // contain.
        assertTrue(dialog.toString(), dialog.contains(workspace.getString(R.string.edit_save_new)));
        // The offer to save as new must leave the change unsaved.
        assertTrue(dashboard.dashboard.hasBeenModified);
    }
}

/*
 * Opens the sales overview on an extra-large landscape configuration and checks that the dashboard
 * starts outside edit mode. It then expects the toolbar's dashboard properties item to set
 * editMode.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/** Job 62: on a dashboard the user may edit, the toolbar's dashboard properties switch the dashboard to edit mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Job62PropertiesEditModeTest {
    @Test
    public void job62_propertiesSwitchTheDashboardToEditMode() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
            AppDriver.settle();
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);
            // Asserting false first shows that the later true comes from the properties tap, not
            // from how the dashboard opened.
            assertFalse(dashboard.editMode);

            DashboardDriver.tapToolbarItem(workspace, R.id.action_dashboard_properties);
            AppDriver.settle();
            assertTrue(dashboard.editMode);
        } finally {
            server.stop();
        }
    }
}

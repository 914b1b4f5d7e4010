package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/**
 * Job 62: the toolbar's dashboard properties open the dashboard's general page; a new name renames the dashboard. The
 * app lets its dashboard properties be edited on a tablet only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Job62DashboardPropertiesTest {
    @Test
    public void job62_propertiesNameRenamesDashboard() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
            AppDriver.settle();
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);

            DashboardDriver.tapToolbarItem(workspace, R.id.action_dashboard_properties);
            AppDriver.settle();
            List<View> windows = AppDriver.windows();
            EditText name = windows.get(windows.size() - 1).findViewById(R.id.properties_dashboard_name);
            assertEquals("Sales overview", name.getText().toString());
            name.setText("Sales 2024");
            AppDriver.settle();
            assertEquals("Sales 2024", dashboard.dashboard.getName());
            assertTrue(dashboard.dashboard.hasBeenModified);
        } finally {
            server.stop();
        }
    }
}

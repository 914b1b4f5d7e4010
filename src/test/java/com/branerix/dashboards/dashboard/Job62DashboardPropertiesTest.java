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
import standin.StandInServer;

/** Job 62: the toolbar's dashboard properties open the dashboard's general page; a new name renames the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class Job62DashboardPropertiesTest {
    @Test
    public void job62_propertiesNameRenamesDashboard() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
            DashboardDriver.engine(null);
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);

            DashboardDriver.tapToolbarItem(workspace, R.id.action_dashboard_properties);
            DashboardDriver.engine(null);
            List<View> windows = AppDriver.windows();
            System.out.println("JOB62 windows=" + windows.size() + " texts=" + AppDriver.texts(windows.get(windows.size() - 1)));
            EditText name = windows.get(windows.size() - 1).findViewById(R.id.properties_dashboard_name);
            assertEquals("Sales overview", name.getText().toString());
            name.setText("Sales 2024");
            DashboardDriver.engine(null);
            System.out.println("JOB62 name=" + dashboard.dashboard.getName() + " modified=" + dashboard.dashboard.hasBeenModified + " texts=" + AppDriver.texts(workspace));
            assertEquals("Sales 2024", dashboard.dashboard.getName());
            assertTrue(dashboard.dashboard.hasBeenModified);
        } finally {
            server.stop();
        }
    }
}

/*
 * Opens the widget communication dialog from the toolbar, taps its switch-all button and then its
 * save button. It expects the first network of d1 on the server to turn inactive. The local
 * dashboard must still count as modified afterwards.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 63 (widget communication): the overflow's widget communication turns the widgets' shared "Region" off. */
@RunWith(RobolectricTestRunner.class)
public class Job63WidgetCommunicationTest {
    @Test
    public void job63_communicationSwitchedOffIsSynced() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
            AppDriver.settle();
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);

            DashboardDriver.tapToolbarItem(workspace, R.id.action_widget_communication);
            List<View> windows = AppDriver.windows();
            // The dialog is the newest window, and both clicks below act on it before any settle.
            View dialog = windows.get(windows.size() - 1);
            dialog.findViewById(R.id.widget_communication_switch_all_button).performClick();
            dialog.findViewById(R.id.widget_communication_save).performClick();
            AppDriver.settle();
            // The wait reads "active" of the first network in d1. getAsBoolean throws if that
            // field is missing.
            AppDriver.await(() -> !server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("networks").get(0).getAsJsonObject().get("active").getAsBoolean());

            JsonObject network = server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("networks").get(0).getAsJsonObject();
            assertFalse(network.get("active").getAsBoolean());
            // The change has reached the server, yet the dashboard is still expected to report
            // unsaved changes.
            assertTrue(dashboard.dashboard.hasBeenModified);
        } finally {
            server.stop();
        }
    }
}

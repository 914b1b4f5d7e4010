package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/** Job 60: in edit mode the widget menu's remove item deletes the widget from the screen, the model and the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the app shows Edit on tablets only
public class Job60DeleteWidgetTest {
    @Test
    public void job60_menuRemoveDeletesWidget() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ApplicationActivity workspace = DashboardDriver.openSalesOverviewInEditMode(server);
            DashboardFragment dashboard = DashboardDriver.dashboard(workspace);

            DashboardDriver.tapWidgetMenuItem(dashboard, "w2", R.id.widget_menu_remove);
            AppDriver.settle();
            AppDriver.settle();
            AppDriver.await(() -> server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("widgets").size() == 1);
            assertEquals("[w1]", dashboard.widgets.keySet().toString());
            assertEquals(1, dashboard.dashboard.widgets.size());
            assertFalse(AppDriver.texts(workspace).contains("Orders"));
            // The server's dashboard lost the widget too.
            assertEquals(1, server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").getAsJsonArray("widgets").size());
        } finally {
            server.stop();
        }
    }
}

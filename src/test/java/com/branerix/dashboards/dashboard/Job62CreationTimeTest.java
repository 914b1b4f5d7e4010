/*
 * Removes createdTime from dashboard d1 in the server's data before the app opens it. It then
 * opens the dashboard properties from the toolbar and expects the creation and modification part
 * of that window to be GONE.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/** Job 62: a dashboard without a creation time shows no creation and modification rows, rather than a date and "null". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class Job62CreationTimeTest {
    @Test
    public void job62_missingCreationTimeHidesCreationRows() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            // The field is removed before openSalesOverview, so the app loads a dashboard that
            // already lacks it.
            server.data().getAsJsonObject("dashboards").getAsJsonObject("d1").remove("createdTime");
            ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
            AppDriver.settle();
            DashboardDriver.tapToolbarItem(workspace, R.id.action_dashboard_properties);
            AppDriver.settle();
            List<View> windows = AppDriver.windows();
            // The newest window is taken as the properties window just opened, and its part must
            // be GONE, not merely INVISIBLE.
            assertEquals(View.GONE, windows.get(windows.size() - 1).findViewById(R.id.properties_creation_modification_part).getVisibility());
        } finally {
            server.stop();
        }
    }
}

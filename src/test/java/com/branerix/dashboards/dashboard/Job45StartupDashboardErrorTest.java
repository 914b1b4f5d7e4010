package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertTrue;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import com.google.gson.JsonElement;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 45, startup dashboard that no longer exists on the server: the workspace shows the start screen's error. */
@RunWith(RobolectricTestRunner.class)
public class Job45StartupDashboardErrorTest {
    @Test
    public void job45_missingStartupDashboardShowsError() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            // Each user is changed, so whichever one signs in starts in mode 1 with ClosedQuarter
            // as the startup dashboard.
            for (JsonElement user : server.data().getAsJsonArray("users")) {
                user.getAsJsonObject().getAsJsonObject("settings").addProperty("startMode", 1);
                user.getAsJsonObject().getAsJsonObject("settings").addProperty("startupDashboard", "ClosedQuarter");
            }
            WorkspaceDriver.signIn(server);
            ApplicationActivity workspace = WorkspaceDriver.open();
            // The error shows in the newest window, the last one in the list, so both the wait and
            // the assertion read that window only.
            AppDriver.await(() -> AppDriver.texts(AppDriver.windows().get(AppDriver.windows().size() - 1)).contains(workspace.getString(R.string.start_screen_error)));
            assertTrue(AppDriver.texts(AppDriver.windows().get(AppDriver.windows().size() - 1))
                    .contains(workspace.getString(R.string.start_screen_error)));
        } finally {
            server.stop();
        }
    }
}

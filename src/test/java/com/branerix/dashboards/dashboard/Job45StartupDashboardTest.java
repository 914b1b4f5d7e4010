/*
 * Checks that start mode 1 opens the named startup dashboard when the workspace starts. Every user
 * is set to SalesOverview, the dashboard is opened once through the drawer and that workspace
 * finished, then the remembered last-opened dashboard is cleared, so only the start mode can pick
 * what the next workspace shows.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import infor.SessionManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 45, startup dashboard: a user whose start mode is a dashboard gets it opened when the workspace starts. */
@RunWith(RobolectricTestRunner.class)
public class Job45StartupDashboardTest {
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
    public void job45_workspaceOpensStartupDashboard() throws Exception {
        // Each user's settings are changed, so the setting holds whichever user signs in.
        for (JsonElement user : server.data().getAsJsonArray("users")) {
            JsonObject settings = user.getAsJsonObject().getAsJsonObject("settings");
            settings.addProperty("startMode", 1);
            settings.addProperty("startupDashboard", "SalesOverview");
        }
        // The first pass signs in and opens the dashboard as a user would; finishing it and
        // settling closes that workspace before the next one starts.
        DashboardDriver.openSalesOverview(server).finish();
        AppDriver.settle();
        // ... but nothing was left open: the start mode decides.
        SessionManager.getInstance().dashboardState.appPreferences.setLastOpenedDashboard(null);

        ApplicationActivity next = WorkspaceDriver.open();
        // The dashboard loads after the activity opens, so the test waits until the shown
        // dashboard's unique name matches.
        AppDriver.await(() -> "SalesOverview".equals(DashboardDriver.dashboard(next).dashboard.getUniqueName()));
        DashboardFragment dashboard = DashboardDriver.dashboard(next);
        assertEquals("SalesOverview", dashboard.dashboard.getUniqueName());
    }
}

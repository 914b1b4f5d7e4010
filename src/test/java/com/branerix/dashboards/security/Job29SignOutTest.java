/*
 * Checks Sign out from the Settings menu while online. SettingsDriver gives a signed-in workspace
 * with one server session. Choosing Sign out should post the logout, empty the server's sessions
 * and clear the app's signed-in state. It should also finish the workspace so the server settings
 * screen comes next.
 */
package com.branerix.dashboards.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.serversettings.ServerSettingsActivity;
import com.branerix.dashboards.workspace.ApplicationActivity;
import infor.SessionManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 29: Sign out (the Settings menu's last item) ends the session on the server and returns to the server list. */
@RunWith(RobolectricTestRunner.class)
public class Job29SignOutTest {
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
    public void job29SignOutLogsOffAndShowsServerList() throws Exception {
        ApplicationActivity workspace = SettingsDriver.workspace(server);
        assertEquals(1, server.sessions().size());

        SettingsDriver.open(workspace, "Sign out");
        // Both conditions are awaited together, since the logout request and the activity
        // finishing can complete in either order.
        AppDriver.await(() -> server.sessions().isEmpty() && workspace.isFinishing());

        // requests() records each call as method plus path, so this checks the exact logout
        // endpoint of the basic site.
        assertTrue(server.requests().contains("POST /basic/api/logout"));
        assertTrue(server.sessions().isEmpty());
        assertFalse(SessionManager.getInstance().dashboardState.isSignedIn());
        assertTrue(workspace.isFinishing());
        // follow returns the activity the finishing workspace started.
        Activity screen = AppDriver.follow(workspace);
        assertEquals(ServerSettingsActivity.class, screen.getClass());
    }
}

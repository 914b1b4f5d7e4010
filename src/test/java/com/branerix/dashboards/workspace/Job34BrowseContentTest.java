/*
 * Tests drawer browsing against a StandInServer. After sign-in, opening the "Dashboards"
 * connection shows one row for its folder. Tapping that row lists the two items inside it, and
 * tapping "Reports" lists its one dashboard; each step checks the exact rows in order.
 */
package com.branerix.dashboards.workspace;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 34: browse the content connections, folders and dashboards in the workspace's drawer. */
@RunWith(RobolectricTestRunner.class)
public class Job34BrowseContentTest {
    /**
     * A new server for each test, started in start and stopped in stop.
     */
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
    public void job34_drawerBrowsesConnectionFoldersAndDashboards() throws Exception {
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();

        WorkspaceDriver.openConnection(workspace, "Dashboards");
        // The connection's only folder, PublicDashboards, is shown under the connection's name.
        assertEquals(Arrays.asList("Dashboards"), WorkspaceDriver.rows(workspace));
        WorkspaceDriver.tapRow(workspace, "Dashboards");
        // The order of rows matches the server's order: the dashboard first, then the folder.
        assertEquals(Arrays.asList("Sales overview", "Reports"), WorkspaceDriver.rows(workspace));
        WorkspaceDriver.tapRow(workspace, "Reports");
        assertEquals(Arrays.asList("Monthly report"), WorkspaceDriver.rows(workspace));
    }
}

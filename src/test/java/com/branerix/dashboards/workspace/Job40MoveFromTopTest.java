/*
 * Makes the folder Axle logs at the connection's top, then pulls to refresh so the top lists what
 * the server holds. The folder is then moved into Public through the folder dialog. The server
 * must list it last under pd and keep only Public under home, and the top must show just Public.
 */
package com.branerix.dashboards.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branerix.dashboards.AppDriver;
import infor.ContentBrowserFragment;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/** Job 40: a folder listed at the connection's top (as the server lists it) is moved into another folder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the browser's edit tools are offered on tablets
public class Job40MoveFromTopTest {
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
    public void job40_moveFromTheConnectionsTop() throws Exception {
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        WorkspaceDriver.openConnection(workspace, "Dashboards");
        // newFolder waits until the new folder is open and then goes back to the top.
        WorkspaceDriver.newFolder(workspace, "Axle logs");
        // Pulled to refresh: the top lists what the server has there.
        WorkspaceDriver.page(workspace).createRefreshListener().onRefresh();
        AppDriver.settle();

        // Read after the refresh, once the top shows the server's listing.
        ContentBrowserFragment page = (ContentBrowserFragment) WorkspaceDriver.page(workspace);
        WorkspaceDriver.toggleEditing(workspace);
        WorkspaceDriver.tapRow(workspace, "Axle logs");
        page.moveIcon.performClick();
        AppDriver.settle();
        assertTrue(AppDriver.tap(workspace, "Public"));
        assertTrue(AppDriver.tap(workspace, "Move"));
        // pd starts with two children, so it is polled until the move has reached the server.
        AppDriver.await(() -> WorkspaceDriver.serverChildren(server, "pd").size() == 3);
        assertEquals(Arrays.asList("Sales overview", "Reports", "Axle logs"), WorkspaceDriver.serverChildren(server, "pd"));
        assertEquals(Arrays.asList("Public"), WorkspaceDriver.serverChildren(server, "home"));
        // One more settle lets the top redraw after the server changed, before its rows are read.
        AppDriver.settle();
        assertEquals(Arrays.asList("Public"), WorkspaceDriver.rows(workspace));
    }
}

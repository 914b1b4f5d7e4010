/*
 * Copies the Dashboards row, selected at the connection's top with editing on, and confirms the
 * folder dialog without picking a target, so the copy lands at the top. The server's home node
 * must then list the copy after Public.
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

/** Job 40: a folder at the connection's top is copied there, the folder dialog left at the top. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the browser's edit tools are offered on tablets
public class Job40CopyAtTopTest {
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
    public void job40_copyAtTheConnectionsTop() throws Exception {
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        WorkspaceDriver.openConnection(workspace, "Dashboards");
        // page() returns the generic browser page, so the cast is needed to reach copyIcon.
        ContentBrowserFragment page = (ContentBrowserFragment) WorkspaceDriver.page(workspace);
        WorkspaceDriver.toggleEditing(workspace);
        // With editing on, the tap selects the row instead of opening it as openPublicFolder does.
        WorkspaceDriver.tapRow(workspace, "Dashboards");

        page.copyIcon.performClick();
        AppDriver.settle();
        assertTrue(AppDriver.tap(workspace, "Copy"));
        // The copy reaches the server later, so home is polled until it has two children and the
        // next assert does not race the copy.
        AppDriver.await(() -> WorkspaceDriver.serverChildren(server, "home").size() == 2);
        // The copy's name uses Dashboards, the name the row shows, while the server lists the
        // original as Public.
        assertEquals(Arrays.asList("Public", "Copy of Dashboards"), WorkspaceDriver.serverChildren(server, "home"));
    }
}

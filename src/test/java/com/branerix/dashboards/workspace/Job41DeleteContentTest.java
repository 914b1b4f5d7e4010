/*
 * Selects Sales overview in the public folder with editing on, taps the delete icon and confirms
 * with Yes. The dashboard must be gone from both the server's pd node and the rows on screen,
 * leaving Reports.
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

/** Job 41: delete a dashboard from the browser after the confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the browser's edit tools are offered on tablets
public class Job41DeleteContentTest {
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
    public void job41_confirmedDeleteRemovesTheDashboard() throws Exception {
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        ContentBrowserFragment page = WorkspaceDriver.openPublicFolder(workspace);
        WorkspaceDriver.toggleEditing(workspace);
        WorkspaceDriver.tapRow(workspace, "Sales overview");

        page.deleteIcon.performClick();
        AppDriver.settle();
        // Confirms the deletion in the dialog that the delete icon opened.
        assertTrue(AppDriver.tap(workspace, "Yes"));
        AppDriver.settle();
        // The deletion completes later, so the list is polled until only Reports remains.
        AppDriver.await(() -> Arrays.asList("Reports").equals(WorkspaceDriver.rows(workspace)));

        // The server's data is checked too, so a list that only hid the row would not pass.
        assertEquals(Arrays.asList("Reports"), WorkspaceDriver.serverChildren(server, "pd"));
        assertEquals(Arrays.asList("Reports"), WorkspaceDriver.rows(workspace));
    }
}

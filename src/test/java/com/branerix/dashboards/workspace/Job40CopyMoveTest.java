/*
 * Copies and then moves the Sales overview dashboard from the public folder into Reports, picking
 * Reports in the folder dialog each time. After the copy only the server changes. After the move
 * the row leaves the screen, and the server lists the dashboard last in f1, Reports' node, after
 * the copy.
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

/** Job 40: copy, then move, a dashboard to another folder picked in the folder dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the browser's edit tools are offered on tablets
public class Job40CopyMoveTest {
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
    public void job40_copyThenMoveToReports() throws Exception {
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        ContentBrowserFragment page = WorkspaceDriver.openPublicFolder(workspace);
        WorkspaceDriver.toggleEditing(workspace);
        WorkspaceDriver.tapRow(workspace, "Sales overview");

        page.copyIcon.performClick();
        AppDriver.settle();
        assertTrue(AppDriver.tap(workspace, "Reports"));
        assertTrue(AppDriver.tap(workspace, "Copy"));
        // Polled until f1 holds the copy next to Monthly report.
        AppDriver.await(() -> WorkspaceDriver.serverChildren(server, "f1").size() == 2);
        // New children are added at the end of f1.
        assertEquals(Arrays.asList("Monthly report", "Copy of Sales overview"), WorkspaceDriver.serverChildren(server, "f1"));

        // The copied dashboard left the selection: select it again.
        WorkspaceDriver.tapRow(workspace, "Sales overview");
        page.moveIcon.performClick();
        AppDriver.settle();
        assertTrue(AppDriver.tap(workspace, "Reports"));
        assertTrue(AppDriver.tap(workspace, "Move"));
        // Polled on the screen, because the moved row leaves the list only once the move is done.
        AppDriver.await(() -> Arrays.asList("Reports").equals(WorkspaceDriver.rows(workspace)));
        // pd keeps only Reports, so the dashboard left the folder instead of being copied again.
        assertEquals(Arrays.asList("Reports"), WorkspaceDriver.serverChildren(server, "pd"));
        // The moved dashboard comes last in f1, after the earlier copy.
        assertEquals(Arrays.asList("Monthly report", "Copy of Sales overview", "Sales overview"), WorkspaceDriver.serverChildren(server, "f1"));
        assertEquals(Arrays.asList("Reports"), WorkspaceDriver.rows(workspace));
    }
}

/*
 * Tests the recents list on a tablet layout. Tapping "Sales overview" in the public folder opens
 * it, and after that it must be the only row under "Recently opened". With editing on, selecting
 * that row and clicking the delete icon must leave the list empty.
 */
package com.branerix.dashboards.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branerix.dashboards.AppDriver;
import infor.ContentBrowserFragment;
import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.StandInServer;

/** Job 36: an opened dashboard is listed under the recently opened items, and the entry can be removed there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the browser's edit tools are offered on tablets
public class Job36RecentsTest {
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
    public void job36_openedDashboardIsListedInRecentsAndRemoved() throws Exception {
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        WorkspaceDriver.openPublicFolder(workspace);
        WorkspaceDriver.tapRow(workspace, "Sales overview");
        AppDriver.settle();

        WorkspaceDriver.openConnection(workspace, "Recently opened");
        // The entry is added after the dashboard opens, so the test waits for it before asserting.
        AppDriver.await(() -> Arrays.asList("Sales overview").equals(WorkspaceDriver.rows(workspace)));
        assertEquals(Arrays.asList("Sales overview"), WorkspaceDriver.rows(workspace));

        WorkspaceDriver.toggleEditing(workspace);
        WorkspaceDriver.tapRow(workspace, "Sales overview");
        // The delete icon is found by its resource id in the page's view and clicked directly.
        WorkspaceDriver.page(workspace).getView().findViewById(com.branerix.Dashboards.R.id.cb_edit_delete_icon).performClick();
        AppDriver.settle();
        // The removal shows up after the click is handled, so the test waits for an empty list.
        AppDriver.await(() -> WorkspaceDriver.rows(workspace).isEmpty());
        assertEquals(Collections.emptyList(), WorkspaceDriver.rows(workspace));
    }
}

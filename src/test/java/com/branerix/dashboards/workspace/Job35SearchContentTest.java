/*
 * Tests content search on a tablet layout. After opening the public folder, a submitted query for
 * "monthly" should narrow the rows to the one dashboard in the "Reports" subfolder. The found
 * row's second line should show that subfolder's path relative to the searched folder.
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

/** Job 35: search the content of a connection from the browser's header. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land") // the browser's edit tools are offered on tablets
public class Job35SearchContentTest {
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
    public void job35_searchFindsADashboardInASubfolder() throws Exception {
        WorkspaceDriver.signIn(server);
        ApplicationActivity workspace = WorkspaceDriver.open();
        WorkspaceDriver.openPublicFolder(workspace);

        // The second argument submits the query at once instead of only filling in the search
        // field.
        WorkspaceDriver.browser(workspace).contentSearch.setQuery("monthly", true);
        AppDriver.settle();
        // The results arrive after the search runs, so the test waits until the rows are exactly
        // the single match.
        AppDriver.await(() -> Arrays.asList("Monthly report").equals(WorkspaceDriver.rows(workspace)));

        assertEquals(Arrays.asList("Monthly report"), WorkspaceDriver.rows(workspace));
        // Its second line names the subfolder it was found in, below the searched folder.
        WorkspaceDriver.layout(workspace);
        // findViewHolderForAdapterPosition returns null for a position with no bound view, which
        // is why the page is laid out first.
        infor.CellViewHolder row = (infor.CellViewHolder) WorkspaceDriver.page(workspace).recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("/Reports", row.secondLine.getText().toString());
    }
}

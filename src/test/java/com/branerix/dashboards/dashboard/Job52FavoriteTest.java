/*
 * Checks the favourite toggle. Tapping the toolbar star on Sales overview adds it to the drawer's
 * Favorites list, and tapping it again removes it. The rows are awaited before each assertion
 * because the list changes after the tap.
 */
package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertEquals;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;
import com.branerix.dashboards.workspace.WorkspaceDriver;
import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/**
 * Jobs 52 and 36: the toolbar's star marks the open dashboard as a favourite, listed by its name under the drawer's
 * Favorites; a second tap unmarks it and the list is empty again.
 */
@RunWith(RobolectricTestRunner.class)
public class Job52FavoriteTest {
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
    public void job52_starTogglesFavorite() throws Exception {
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        DashboardDriver.tapToolbarItem(workspace, R.id.action_favorite);
        WorkspaceDriver.openConnection(workspace, "Favorites");
        // await only polls; the assertion after it is what fails if the row never shows.
        AppDriver.await(() -> Arrays.asList("Sales overview").equals(WorkspaceDriver.rows(workspace)));
        assertEquals(Arrays.asList("Sales overview"), WorkspaceDriver.rows(workspace));

        workspace.drawerLayout.closeDrawers();
        AppDriver.settle();
        DashboardDriver.tapToolbarItem(workspace, R.id.action_favorite);
        // Favorites is not reopened, so the list read here is the one opened earlier and must
        // empty by itself.
        AppDriver.await(() -> WorkspaceDriver.rows(workspace).isEmpty());
        assertEquals(Collections.emptyList(), WorkspaceDriver.rows(workspace));
    }
}

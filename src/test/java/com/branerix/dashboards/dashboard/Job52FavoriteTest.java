package com.branerix.dashboards.dashboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.workspace.ApplicationActivity;
import infor.AppPreferences;
import infor.CollectionItem;
import infor.SessionManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 52: the toolbar's star marks the open dashboard as a favourite and unmarks it again. */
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
        CollectionItem item = CollectionItem.from(DashboardDriver.dashboard(workspace).identifier);
        AppPreferences preferences = SessionManager.getInstance().dashboardState.appPreferences;
        assertFalse(preferences.isFavorite(item));

        DashboardDriver.tapToolbarItem(workspace, R.id.action_favorite);
        assertTrue(preferences.isFavorite(item));

        DashboardDriver.tapToolbarItem(workspace, R.id.action_favorite);
        assertFalse(preferences.isFavorite(item));
    }
}

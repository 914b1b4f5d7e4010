package com.branerix.dashboards.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.database.Cursor;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.dashboard.DashboardDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;

import infor.ApplicationCollection;
import infor.DashboardDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Job 71: in a debuggable build, Settings, Developer tools: the widget cache of an opened dashboard is emptied. */
@RunWith(RobolectricTestRunner.class)
public class Job71DeveloperToolsTest {
    @Test
    public void job71_developerToolsEmptyTheWidgetCache() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        StandInServer server = new StandInServer(0).start();
        ApplicationCollection.INSTANCE.load(true);
        ApplicationCollection.INSTANCE.putInt("getStartedVersionShown", 0);
        ApplicationActivity workspace = DashboardDriver.openSalesOverview(server);
        assertTrue(cached() > 0);

        SettingsDriver.open(workspace, "Developer tools");
        AppDriver.tap(workspace, "Empty widget cache");
        assertEquals("Widget cache emptied", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cached());
    }

    /** The rows of the online cache tables (an opened dashboard's meta info lands there). */
    static long cached() {
        DashboardDatabase cache = DashboardDatabase.getInstance();
        synchronized (cache) {
            cache.open();
            long count = 0;
            for (String table : new String[] {"OnlineMetaInfo", "OnlineItems", "OnlineDashboards", "OnlineWidgets", "OnlineFullscreenReports"}) {
                try (Cursor rows = cache.database.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
                    rows.moveToFirst();
                    count += rows.getLong(0);
                }
            }
            return count;
        }
    }
}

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

/**
 * Job 71: in a debuggable build, Settings, Developer tools: the widget cache of an opened dashboard is emptied, the
 * test PDF downloads and opens; the debug and in-house preference screens show their settings.
 */
@RunWith(RobolectricTestRunner.class)
public class Job71DeveloperToolsTest {
    @Test
    public void job71_developerToolsEmptyTheCacheDownloadAndShowTheirSettings() throws Exception {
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

        // The test PDF downloads from the server and opens in the PDF reader; the Preferences tab shows its setting.
        assertTrue(AppDriver.texts(AppDriver.windows().get(AppDriver.windows().size() - 1)).contains("Data version"));
        AppDriver.tap(workspace, "Download test PDF");
        for (int i = 0; i < 5 && !AppDriver.tap(workspace, "Open"); i++) {
            AppDriver.settle();
        }
        assertTrue(server.requests().contains("GET /debug/test.pdf"));
        SettingsDriver.fragment(workspace, infor.PdfReaderFragment.class);

        // In-house settings show their switches, which the app reads.
        SettingsDriver.close(SettingsDriver.fragment(workspace, infor.DebugDialogFragment.class));
        SettingsDriver.tapNode((infor.NodeBrowserFragment<?, ?, ?, ?>) com.branerix.dashboards.workspace.WorkspaceDriver.browser(workspace).currentFragment, "In-house settings");
        assertEquals("[Secure display, Require HTTPS]", AppDriver.texts(AppDriver.windows().get(AppDriver.windows().size() - 1)).toString());
        AppDriver.tap(workspace, "Require HTTPS");
        assertTrue(com.branerix.dashboards.application_state.ApplicationState.instance.appModule.getLogonSettings().isHttpsRequired());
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

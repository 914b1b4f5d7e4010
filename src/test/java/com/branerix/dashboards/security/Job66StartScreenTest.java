/*
 * Goes through Settings, Start screen, picks Sales overview under Dashboards as the start
 * dashboard, closes the page, and waits for the server's user demo to store it. It checks the
 * stored start mode, the inheritance flag and the dashboard id. It then reopens the picker from
 * the settings browser, checks the picker's list, and picks Monthly report under Reports the same
 * way.
 */
package com.branerix.dashboards.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.workspace.ApplicationActivity;

import com.google.gson.JsonObject;

import infor.ContainerFragment;
import infor.ContentBrowserFragment7;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 66: Settings, Start screen: a start dashboard is picked; closing the page stores it on the server. */
@RunWith(RobolectricTestRunner.class)
public class Job66StartScreenTest {
    @Test
    public void job66_chosenStartDashboardIsStoredOnTheServer() throws Exception {
        StandInServer server = new StandInServer(0).start();
        ApplicationActivity workspace = SettingsDriver.workspace(server);
        SettingsDriver.open(workspace, "Start screen");
        // Default start screen, then Start dashboard, then the choose row must be tapped in this
        // order to reach the dashboard picker.
        AppDriver.tap(workspace, "Default start screen");
        AppDriver.tap(workspace, "Start dashboard");
        AppDriver.tap(workspace, "Tap to choose a dashboard");
        // The content browser fragment is looked up again for each tap, since the fragment in
        // front can change after a node opens.
        SettingsDriver.tapNode(SettingsDriver.fragment(workspace, ContentBrowserFragment7.class), "Dashboards");
        SettingsDriver.tapNode(SettingsDriver.fragment(workspace, ContentBrowserFragment7.class), "Sales overview");
        SettingsDriver.close(SettingsDriver.fragment(workspace, ContainerFragment.class));
        // The wait is on the dashboard id; startMode and inheritStartMode are read after it from a
        // fresh copy of the user record.
        AppDriver.await(() -> "SalesOverview".equals(SettingsDriver.user(server, "demo").getAsJsonObject("settings").get("startupDashboard").getAsString()));

        JsonObject settings = SettingsDriver.user(server, "demo").getAsJsonObject("settings");
        // Picking a start dashboard stores start mode 1 and turns inheritance off.
        assertEquals(1, settings.get("startMode").getAsInt());
        assertFalse(settings.get("inheritStartMode").getAsBoolean());
        assertEquals("SalesOverview", settings.get("startupDashboard").getAsString());

        // Reopened, the picker shows the stored dashboard's folder, and another dashboard can be picked.
        SettingsDriver.tapNode((infor.NodeBrowserFragment<?, ?, ?, ?>) com.branerix.dashboards.workspace.WorkspaceDriver.browser(workspace).currentFragment, "Start screen");
        AppDriver.tap(workspace, "Sales overview");
        java.util.List<android.view.View> windows = AppDriver.windows();
        // The top window's texts are compared as one string, so both their order and their count
        // matter. The list shows the picker opened where the stored dashboard lives.
        assertEquals("[Choose the start dashboard, Back, Dashboards, Sales overview, Favorite, Reports]", AppDriver.texts(windows.get(windows.size() - 1)).toString());
        SettingsDriver.tapNode(SettingsDriver.fragment(workspace, ContentBrowserFragment7.class), "Reports");
        SettingsDriver.tapNode(SettingsDriver.fragment(workspace, ContentBrowserFragment7.class), "Monthly report");
        SettingsDriver.close(SettingsDriver.fragment(workspace, ContainerFragment.class));
        // The second pick is polled in the same way, and the new id replaces the stored one.
        AppDriver.await(() -> "MonthlyReport".equals(SettingsDriver.user(server, "demo").getAsJsonObject("settings").get("startupDashboard").getAsString()));
        assertEquals("MonthlyReport", SettingsDriver.user(server, "demo").getAsJsonObject("settings").get("startupDashboard").getAsString());
    }
}

package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.branerix.dashboards.AppDriver;
import infor.DashboardServer;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 9: add a server by typing its URL (list, add button, "Enter URL", name and URL, Save). */
@RunWith(RobolectricTestRunner.class)
public class Job09AddServerTest {
    /** Taps the server list's add button (a floating button known by its description). */
    static void tapAdd(ServerSettingsActivity screen) {
        tapDescribed(screen, screen.getString(com.branerix.Dashboards.R.string.cui_servers_server_picker_with_basic_title));
    }

    /** Taps the shown button known by its description (an icon button, a toolbar item, the toolbar's "More options"). */
    static void tapDescribed(android.app.Activity screen, String description) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.removeIf(view -> !view.isShown());
        assertTrue(found.get(0).isEnabled());
        found.get(0).performClick();
        AppDriver.settle();
    }

    @Test
    public void job09AddServerByUrl() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ServerEntries.add("First", "https://first.example/", true);
            ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
            tapAdd(screen);
            assertTrue(AppDriver.tap(screen, "Enter URL"));
            assertTrue(AppDriver.type("Server name", "Stand-in"));
            assertTrue(AppDriver.type("Server URL", server.url("basic")));
            assertTrue(AppDriver.tap(screen, "Save"));
            AppDriver.await(() -> ServerEntries.all().stream().anyMatch(e -> e.serverConfig.selected && "Stand-in".equals(e.serverConfig.serverName)));

            DashboardServer added = null;
            for (DashboardServer entry : ServerEntries.all()) {
                if ("Stand-in".equals(entry.serverConfig.serverName)) {
                    added = entry;
                }
            }
            assertEquals(server.url("basic"), added.serverConfig.serverUrl);
            assertTrue(added.serverConfig.selected);
            // back on the list, which shows the new server
            assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList("Servers", "Stand-in")));
        } finally {
            server.stop();
        }
    }
}

/*
 * Checks server selection on the server list screen. Two entries are stored, the screen must list
 * both, and a tap on "Second" must move the stored selection to it. Continue must then start the
 * login activity with a new-login choice. The test waits for the selection to reach the stored
 * entries before reading them.
 */
package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.login.LoginActivity;
import com.branerix.dashboards.login.LoginActivityViewModel;
import infor.DashboardServer;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 8: the server list shows the stored servers; tapping one selects it and Continue opens the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class Job08ServerListTest {
    @Test
    public void job08ChooseServerAndContinue() throws Exception {
        ServerEntries.add("First", "https://first.example/", true);
        ServerEntries.add("Second", "https://second.example/", false);
        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList("First", "Second")));

        assertTrue(AppDriver.tap(screen, "Second"));
        // The tap updates the stored entries after the click returns, so the test polls until
        // Second is the selected entry.
        AppDriver.await(() -> ServerEntries.all().stream().anyMatch(s -> s.serverConfig.selected && "Second".equals(s.serverConfig.serverName)));
        DashboardServer selected = null;
        // The loop keeps the last selected entry it meets, so if several were selected, the name
        // check reads the later one.
        for (DashboardServer server : ServerEntries.all()) {
            if (server.serverConfig.selected) {
                selected = server;
            }
        }
        assertEquals("Second", selected.serverConfig.serverName);

        // Before Continue is tapped, the screen must show its first frame button and no Cancel
        // text.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cui_frame_first_button).getVisibility());
        assertFalse(AppDriver.texts(screen).contains("Cancel"));
        assertTrue(AppDriver.tap(screen, "Continue"));
        // Robolectric records the started intent rather than opening the login screen, so the test
        // checks its target class and its NEW_LOGIN loginType extra.
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginActivityViewModel.ContinueChoice.NEW_LOGIN, next.getSerializableExtra("loginType"));
    }
}

/*
 * Pastes a link whose host matches no stored server. The clipboard gets the link, "Paste link"
 * opens an "Add server" dialog, and the test names the server "Links" and confirms. After waiting
 * until "Links" is stored and selected, it checks the stored URL, the started LoginActivity, the
 * CONTENT_LINK login type and the link's dashboard name.
 */
package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.login.LoginActivity;
import com.branerix.dashboards.login.LoginActivityViewModel;
import infor.DashboardLink;
import infor.DashboardServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 19: "Paste link" with a link of an unknown server asks to add that server, then opens the sign-in for the link. */
@RunWith(RobolectricTestRunner.class)
public class Job19PasteLinkTest {
    @Test
    public void job19PasteLinkOfNewServer() throws Exception {
        // Home is stored and selected first, so the pasted link's host matches none of the stored
        // servers.
        ServerEntries.add("Home", "https://home.example/", true);
        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://links.example/dashboards?dashboard=sales"));

        // Opening the options menu puts the overflow item on screen for the tap below.
        screen.openOptionsMenu(); // on a phone the item is in the overflow, with its word
        AppDriver.settle();
        assertTrue(AppDriver.tap(screen, "Paste link"));
        // The dialog is read through the screen's alertDialog field, not the top window.
        assertTrue(AppDriver.texts(screen.alertDialog.getWindow().getDecorView()).contains("Add server"));
        assertTrue(AppDriver.type("Server name", "Links"));
        assertTrue(AppDriver.tap(screen, "OK"));
        // The condition needs the new entry to be both stored and selected, so a bare insert still
        // keeps waiting.
        AppDriver.await(() -> ServerEntries.all().stream().anyMatch(s -> s.serverConfig.selected && "Links".equals(s.serverConfig.serverName)));

        // The loop keeps the last entry named "Links"; if none exists, added stays null and the
        // next line throws.
        DashboardServer added = null;
        for (DashboardServer server : ServerEntries.all()) {
            if (server.serverConfig.serverName.equals("Links")) {
                added = server;
            }
        }
        assertEquals("https://links.example/dashboards", added.serverConfig.serverUrl);
        assertTrue(added.serverConfig.selected);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LoginActivityViewModel.ContinueChoice.CONTENT_LINK, next.getSerializableExtra("loginType"));
        // The query's dashboard=sales ends up as the link's dashboardUniqueName "sales".
        assertEquals("sales", ((DashboardLink) next.getSerializableExtra("ContentLink")).dashboardUniqueName);
    }
}

/*
 * Tests two server settings rules. A pasted link whose address belongs to a stored but unselected
 * server makes that server current and moves on, with no dialog. A managed configuration marked
 * pending leaves the stored servers and launch routing as they were. selectedFirst reads the
 * stored entries through ServerEntries and puts the selected name at index 0, so the wait and the
 * assertions need only check the first element.
 */
package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.login.LoginActivityViewModel;
import com.branerix.dashboards.splash_screen.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Rules of the server settings jobs: pasted links of stored servers (19), managed configuration still pending (21). */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingsRulesTest {
    @Test
    public void pastedLinkOfStoredServerSelectsItWithoutAsking() throws Exception {
        // "Home" starts as the selected server and "Links" does not, so a change of selection can
        // be seen.
        ServerEntries.add("Home", "https://home.example/", true);
        ServerEntries.add("Links", "https://links.example/", false);
        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard link starts with the URL of "Links" and adds a dashboard query.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://links.example/?dashboard=sales"));

        screen.openOptionsMenu(); // on a phone the item is in the overflow, with its word
        AppDriver.settle();
        // tap's boolean result tells whether the "Paste link" item was found and tapped.
        assertTrue(AppDriver.tap(screen, "Paste link"));
        AppDriver.await(() -> "Links".equals(selectedFirst().get(0)));

        // A null alertDialog means the screen asked no question before switching servers.
        assertNull(screen.alertDialog);
        assertEquals("Links", selectedFirst().get(0));
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        // The next activity gets CONTENT_LINK as its loginType extra.
        assertEquals(LoginActivityViewModel.ContinueChoice.CONTENT_LINK, next.getSerializableExtra("loginType"));
    }

    @Test
    public void pendingManagedConfigurationChangesNothing() throws Exception {
        ServerEntries.add("Custom", "https://custom.example/", true);
        Bundle restrictions = new Bundle();
        // The pending flag sits beside a ban on custom servers; in Job21 such a ban removes
        // "Custom", so "Custom" surviving here shows the pending flag took effect.
        restrictions.putBoolean("restrictions_pending", true);
        restrictions.putBoolean("Allow Custom Server List", false);
        RestrictionsManager manager = (RestrictionsManager) RuntimeEnvironment.getApplication().getSystemService(Context.RESTRICTIONS_SERVICE);
        Shadows.shadowOf(manager).setApplicationRestrictions(restrictions);

        Activity screen = AppDriver.follow(AppDriver.launch(SplashActivity.class, new Intent().putExtra("Skip get started extra", true)));

        // The launch ends on the server list.
        assertEquals(ServerSettingsActivity.class, screen.getClass());
        assertTrue(Job16DeleteServerTest.names().contains("Custom"));
    }

    /** The stored servers' names, the selected one first. */
    static java.util.List<String> selectedFirst() throws InterruptedException {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (infor.DashboardServer server : ServerEntries.all()) {
            // A selected entry is inserted at index 0 and any other is appended. For example,
            // stored [Home, Links] with Links selected gives [Home], then [Links, Home]. If
            // several were selected, the last one would come first.
            names.add(server.serverConfig.selected ? 0 : names.size(), server.serverConfig.serverName);
        }
        return names;
    }
}

/*
 * Checks what happens when the selected managed server leaves the managed configuration. The app
 * starts with two of the user's own servers and one managed server, and tapping the managed one
 * must select it. A second start with an empty managed list must remove it and select "First".
 * start writes the restrictions bundle and launches the splash, and selected lists rows that are
 * selected and not deleted.
 */
package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import com.branerix.dashboards.AppDriver;
import com.branerix.dashboards.splash_screen.SplashActivity;
import infor.ServerSettings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 21: the selected managed server leaves the managed configuration; the first of the user's own servers becomes selected. */
@RunWith(RobolectricTestRunner.class)
public class Job21ManagedServerRemovedTest {
    @Test
    public void job21RemovedSelectedManagedServerSelectsFirstOwnServer() throws Exception {
        // Neither own server is stored as selected, so any selection later comes from the app.
        ServerEntries.add("First", "https://first.example/", false);
        ServerEntries.add("Second", "https://second.example/", false);
        Activity screen = start("[{\"serverName\": \"Managed\", \"serverURL\": \"https://managed.example/\"}]");
        // The managed server is listed ahead of the user's own servers.
        assertTrue(AppDriver.await(() -> Job16DeleteServerTest.names().equals(Arrays.asList("Managed", "First", "Second"))));
        assertTrue(AppDriver.tap(screen, "Managed"));
        assertTrue(AppDriver.await(() -> selected().equals(Arrays.asList("Managed"))));

        // The second start's activity is not used; only the stored rows are checked after it.
        start("[]");
        assertTrue(AppDriver.await(() -> Job16DeleteServerTest.names().equals(Arrays.asList("First", "Second"))));
        assertTrue(AppDriver.await(() -> selected().equals(Arrays.asList("First"))));
    }

    private static Activity start(String managedServers) throws Exception {
        Bundle restrictions = new Bundle();
        restrictions.putString("Managed Server List", managedServers);
        // The managed list is a JSON array under "Managed Server List", set on the shadow
        // RestrictionsManager before the splash is launched.
        RestrictionsManager manager = (RestrictionsManager) RuntimeEnvironment.getApplication().getSystemService(Context.RESTRICTIONS_SERVICE);
        Shadows.shadowOf(manager).setApplicationRestrictions(restrictions);
        // The splash gets the "Skip get started extra"; the activity returned by follow is the one
        // tapped in the test.
        return AppDriver.follow(AppDriver.launch(SplashActivity.class, new Intent().putExtra("Skip get started extra", true)));
    }

    private static List<String> selected() throws Exception {
        List<String> names = new ArrayList<>();
        for (ServerSettings row : Job16DeleteServerTest.allRows()) {
            // allRows also returns soft-deleted rows, so deleted rows are skipped even when still
            // flagged selected.
            if (row.selected && !row.deleted) {
                names.add(row.serverName);
            }
        }
        return names;
    }
}

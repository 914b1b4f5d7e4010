/*
 * Edits a stored server from the list. openRowPopup finds a row by its text, climbs to the row
 * view and clicks its popup button; Job14, Job15 and Job16 use it too. The first test starts a
 * StandInServer, stores an entry pointing at it, runs Test connection from the details, renames
 * the entry and checks the stored names. The second checks that Back from the details stays in the
 * activity and shows the list again.
 */
package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.branerix.dashboards.AppDriver;
import infor.DashboardServer;
import infor.ServerListAdapter;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** Job 13: edit a server (row "Details" -> details), test its connection against the server, rename it and save. */
@RunWith(RobolectricTestRunner.class)
public class Job13EditServerTest {
    /** Opens the popup of the list row showing {@code rowText} through the row's popup button (shown outside edit mode). */
    static void openRowPopup(ServerSettingsActivity screen, String rowText) {
        // findViewsWithText collects every view under the decor view whose text matches; only the
        // first is used, and an empty result makes get(0) throw, failing the caller.
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, rowText, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        // Climbs to the direct child of the RecyclerView, because getChildViewHolder accepts only
        // the list's own children, not a text view nested inside a row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        // The holder's secondIcon is the row's popup button; the view holder cast ties this helper
        // to ServerListAdapter rows.
        View button = ((ServerListAdapter.ServerViewHolder) list.getChildViewHolder(row)).binding.secondIcon;
        assertTrue(button.isShown());
        button.performClick();
        AppDriver.settle();
    }

    @Test
    public void job13TestConnectionAndRename() throws Exception {
        StandInServer server = new StandInServer(0).start();
        try {
            ServerEntries.add("Stand-in", server.url("basic"), true);
            ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
            openRowPopup(screen, "Stand-in");
            assertTrue(AppDriver.tap(screen, "Details"));

            assertTrue(AppDriver.tap(screen, "Test connection"));
            // The result of await is not checked here; the following assertTrue is what fails the
            // test if the text never appears.
            AppDriver.await(() -> AppDriver.texts(screen).contains("Connection successful"));
            assertTrue(AppDriver.texts(screen).contains("Connection successful"));

            assertTrue(AppDriver.type("Server name", "Renamed"));
            assertTrue(AppDriver.tap(screen, "Save"));
            AppDriver.await(() -> AppDriver.texts(screen).contains("Renamed") && ServerEntries.all().stream().noneMatch(s -> "Stand-in".equals(s.serverConfig.serverName)));
            assertTrue(AppDriver.texts(screen).contains("Renamed"));
            ArrayList<String> names = new ArrayList<>();
            for (DashboardServer stored : ServerEntries.all()) {
                names.add(stored.serverConfig.serverName);
            }
            // The stored names are the failure message, so a failed run shows what was actually
            // saved.
            assertTrue(names.toString(), names.contains("Renamed") && !names.contains("Stand-in"));
        } finally {
            server.stop();
        }
    }

    /** Jobs 9, 12, 13: Back from a server's details returns to the server list. */
    @Test
    public void job13BackFromDetailsReturnsToList() throws Exception {
        ServerEntries.add("Listed", "https://listed.example/", true);
        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        openRowPopup(screen, "Listed");
        assertTrue(AppDriver.tap(screen, "Details"));
        assertTrue(AppDriver.texts(screen).contains("Test connection"));
        // Back goes through the OnBackPressedDispatcher; isFinishing staying false shows the
        // screen handled it itself instead of closing.
        screen.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.settle();
        assertFalse(screen.isFinishing());
        assertTrue(AppDriver.texts(screen).containsAll(java.util.Arrays.asList("Servers", "Listed")));
    }
}

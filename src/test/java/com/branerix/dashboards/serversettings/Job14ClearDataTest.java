/*
 * Checks that "Clear data" removes a server's offline rows but keeps the server. One row is
 * inserted into OfflineServerInfoTable under the stored server's id, and offlineRows must count it
 * as 1. The test then clears through the details and the confirmation dialog and waits for the
 * count to reach 0. offlineRows reopens the store and counts rows by ServerId.
 */
package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import com.branerix.dashboards.AppDriver;
import infor.DashboardServer;
import infor.OfflineStore;
import infor.ServerSettingsRepository2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: "Clear data" on a server's details, once confirmed, deletes what the device keeps for that server. */
@RunWith(RobolectricTestRunner.class)
public class Job14ClearDataTest {
    @Test
    public void job14ClearLocalData() throws Exception {
        ServerEntries.add("Local", "https://local.example/", true);
        DashboardServer stored = ServerEntries.all().get(0);
        // The manager is cast to ServerSettingsRepository2 to reach its offline store, so the test
        // writes to the same store the screen clears.
        OfflineStore offline = ((ServerSettingsRepository2) ServerEntries.manager()).getOfflineDataSource();
        offline.open();
        ContentValues info = new ContentValues();
        info.put("ServerId", stored.getServerId());
        info.put("ServerVersion", "1");
        // The row carries only ServerId and ServerVersion; the count below checks that the insert
        // landed.
        offline.database.insert("OfflineServerInfoTable", null, info);
        assertEquals(1, offlineRows(offline, stored));

        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        Job13EditServerTest.openRowPopup(screen, "Local");
        assertTrue(AppDriver.tap(screen, "Details"));
        // The first tap opens the confirmation dialog checked next; the second tap on the same
        // label confirms it.
        assertTrue(AppDriver.tap(screen, "Clear data"));
        assertTrue(AppDriver.texts(AppDriver.windows().get(AppDriver.windows().size() - 1)).contains("Clear local data?"));
        assertTrue(AppDriver.tap(screen, "Clear data"));

        assertTrue(AppDriver.await(() -> offlineRows(offline, stored) == 0));
        // The server keeps its name, so only local data was cleared and the entry itself stays.
        assertEquals("Local", ServerEntries.all().get(0).serverConfig.serverName);
    }

    static int offlineRows(OfflineStore offline, DashboardServer server) {
        offline.open();
        // Filters by the server's id as a bound argument; try-with-resources closes the cursor
        // after its count is read.
        try (Cursor rows = offline.database.query("OfflineServerInfoTable", null, "ServerId = ?", new String[] {server.getServerId()}, null, null, null)) {
            return rows.getCount();
        }
    }
}

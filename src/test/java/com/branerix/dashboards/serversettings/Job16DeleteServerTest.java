package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertTrue;

import com.branerix.dashboards.AppDriver;
import infor.ServerSettings;
import infor.ServerSettingsRepository;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 16: a server deleted from the list comes back with Undo; without Undo it is removed for good. */
@RunWith(RobolectricTestRunner.class)
public class Job16DeleteServerTest {
    @Test
    public void job16DeleteWithUndo() throws Exception {
        ServerEntries.add("First", "https://first.example/", true);
        ServerEntries.add("Second", "https://second.example/", false);
        ServerEntries.add("Third", "https://third.example/", false);
        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        Job13EditServerTest.openRowPopup(screen, "Second");
        assertTrue(AppDriver.tap(screen, "Delete"));
        assertTrue(AppDriver.await(() -> names().equals(Arrays.asList("First", "Third"))));
        assertTrue(AppDriver.tap(screen, "Undo"));
        assertTrue(AppDriver.await(() -> names().equals(Arrays.asList("First", "Second", "Third"))));

        // Without Undo the snackbar times out and the server is removed from the database.
        Job13EditServerTest.openRowPopup(screen, "Third");
        assertTrue(AppDriver.tap(screen, "Delete"));
        AppDriver.settle(4000);
        assertTrue(AppDriver.await(() -> rowNames().equals(Arrays.asList("First", "Second"))));

        // In edit mode a selected server is deleted from the action mode (on a phone its Delete is in the overflow, with its word).
        Job09AddServerTest.tapDescribed(screen, "More options");
        assertTrue(AppDriver.tap(screen, "Edit"));
        assertTrue(AppDriver.tap(screen, "Second"));
        Job09AddServerTest.tapDescribed(screen, "More options");
        assertTrue(AppDriver.tap(screen, "Delete"));
        assertTrue(AppDriver.await(() -> names().equals(Arrays.asList("First"))));
    }

    /** The names of the servers the list shows (not deleted), in list order. */
    @SuppressWarnings("unchecked")
    static List<String> names() throws InterruptedException {
        ServerSettingsRepository repository = (ServerSettingsRepository) ServerEntries.manager();
        List<String> names = new ArrayList<>();
        for (ServerSettings server : (List<ServerSettings>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.getAllServers(cont))) {
            names.add(server.serverName);
        }
        return names;
    }

    static List<String> rowNames() throws InterruptedException {
        List<String> stored = new ArrayList<>();
        for (ServerSettings row : allRows()) {
            stored.add(row.serverName);
        }
        return stored;
    }

    /** Every row of the server table, soft-deleted ones too. */
    @SuppressWarnings("unchecked")
    static List<ServerSettings> allRows() throws InterruptedException {
        ServerSettingsRepository repository = (ServerSettingsRepository) ServerEntries.manager();
        return (List<ServerSettings>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> repository.serverDao.loadAllServers(cont));
    }
}

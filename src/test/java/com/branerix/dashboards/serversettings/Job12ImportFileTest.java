package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.branerix.dashboards.AppDriver;
import infor.DashboardServer;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Job 12: import server settings from a file (add button, "Import file", system file picker, details, Save). */
@RunWith(RobolectricTestRunner.class)
public class Job12ImportFileTest {
    @Test
    public void job12ImportServerFile() throws Exception {
        File file = new File(Files.createTempDirectory("import").toFile(), "servers.ionapi");
        Files.write(file.toPath(), "{\"serverName\":\"Imported\",\"serverURL\":\"https://imported.example/\"}".getBytes(StandardCharsets.UTF_8));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");

        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        Job09AddServerTest.tapAdd(screen);
        assertTrue(AppDriver.tap(screen, "Import file"));
        // the system file picker answers with the chosen file
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Shadows.shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppDriver.settle();

        assertTrue(AppDriver.texts(screen).containsAll(java.util.Arrays.asList("Imported", "https://imported.example/")));
        assertTrue(AppDriver.tap(screen, "Save"));
        boolean stored = false;
        for (DashboardServer server : ServerEntries.all()) {
            stored |= "Imported".equals(server.serverConfig.serverName) && "https://imported.example/".equals(server.serverConfig.serverUrl);
        }
        assertTrue(stored);
    }
}

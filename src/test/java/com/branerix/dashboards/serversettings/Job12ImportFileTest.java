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
    /** Picks a server settings file holding {@code content} (add button, "Import file", the system file picker). */
    static ServerSettingsActivity importFile(String content) throws Exception {
        return importFile("import", content);
    }

    /** The same, with the file in a new folder whose name starts with {@code folder}. */
    static ServerSettingsActivity importFile(String folder, String content) throws Exception {
        File file = new File(Files.createTempDirectory(folder).toFile(), "servers.ionapi");
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");

        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        Job09AddServerTest.tapAdd(screen);
        assertTrue(AppDriver.tap(screen, "Import file"));
        // the system file picker answers with the chosen file
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Shadows.shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppDriver.settle();
        return screen;
    }

    @Test
    public void job12ImportServerFile() throws Exception {
        ServerSettingsActivity screen = importFile("{\"serverName\":\"Imported\",\"serverURL\":\"https://imported.example/\"}");
        assertTrue(AppDriver.texts(screen).containsAll(java.util.Arrays.asList("Imported", "https://imported.example/")));
        assertTrue(AppDriver.tap(screen, "Save"));
        AppDriver.await(() -> AppDriver.texts(screen).containsAll(java.util.Arrays.asList("Servers", "Imported"))
                && ServerEntries.all().stream().anyMatch(s -> "Imported".equals(s.serverConfig.serverName)));
        // back on the list (not on the import screen, which would open the file again)
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).containsAll(java.util.Arrays.asList("Servers", "Imported")));
        boolean stored = false;
        for (DashboardServer server : ServerEntries.all()) {
            stored |= "Imported".equals(server.serverConfig.serverName) && "https://imported.example/".equals(server.serverConfig.serverUrl);
        }
        assertTrue(stored);
    }

    /** Job 12: a file in a folder whose name holds a dot is imported by its own name's extension. */
    @Test
    public void job12FileInDottedFolderIsImported() throws Exception {
        ServerSettingsActivity screen = importFile("my.files", "{\"serverName\":\"Dotted\",\"serverURL\":\"https://dotted.example/\"}");
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).containsAll(java.util.Arrays.asList("Dotted", "https://dotted.example/")));
    }

    /** Job 12: a server settings file that holds no JSON is refused with the app's message. */
    @Test
    public void job12FileWithoutJsonIsRefused() throws Exception {
        importFile("server: https://plain.example/");
        AppDriver.await(() -> AppDriver.texts(AppDriver.windows().get(AppDriver.windows().size() - 1)).contains("The file does not contain server settings."));
        String dialog = AppDriver.texts(AppDriver.windows().get(AppDriver.windows().size() - 1)).toString();
        assertTrue(dialog, dialog.contains("The file does not contain server settings."));
    }
}

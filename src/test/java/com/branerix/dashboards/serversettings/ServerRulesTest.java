/*
 * Covers refusals on the add and edit paths for servers: a duplicate name, a connection test
 * against a server that is down, a QR code without server settings, and an import of a non-server
 * file. Each test seeds state through ServerEntries or Robolectric shadows and drives
 * ServerSettingsActivity with AppDriver and helpers from the job tests. It then checks the texts
 * on screen and, for names, the stored entries. The picture given to Fotoapparat is static, so
 * cameraOff clears it after every test.
 */
package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import com.branerix.dashboards.AppDriver;
import infor.DashboardServer;
import io.fotoapparat.Fotoapparat;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import standin.StandInServer;

/** The rules and error paths of adding and editing servers (jobs 9-13). */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {
    @After
    public void cameraOff() {
        // Without this reset, the QR picture set by one test would still be returned by the camera
        // in the next.
        Fotoapparat.setPictureFile(null);
    }

    /**
     * Reads every window, not just the activity's, so messages shown in dialogs or in the
     * scanner's own window are found; texts come in window order.
     */
    static List<String> allTexts() {
        List<String> texts = new ArrayList<>();
        for (View root : AppDriver.windows()) {
            texts.addAll(AppDriver.texts(root));
        }
        return texts;
    }

    @Test
    public void serverNamesAreUnique() throws Exception {
        ServerEntries.add("Taken", "https://taken.example/", true);
        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        Job09AddServerTest.tapAdd(screen);
        AppDriver.tap(screen, "Enter URL");
        AppDriver.type("Server name", "Taken");
        AppDriver.type("Server URL", "https://other.example/");
        AppDriver.tap(screen, "Save");
        // The await result is not asserted here; the assertion below checks the message again.
        AppDriver.await(() -> AppDriver.texts(screen).contains("A server with this name already exists."));

        assertTrue(AppDriver.texts(screen).contains("A server with this name already exists."));
        // Counts the stored entries named "Taken": exactly 1 means the second save was refused
        // rather than added beside the first.
        int named = 0;
        for (DashboardServer server : ServerEntries.all()) {
            named += "Taken".equals(server.serverConfig.serverName) ? 1 : 0;
        }
        assertEquals(1, named);
    }

    @Test
    public void connectionTestFailsWhenTheServerIsDown() throws Exception {
        // Starting and then stopping the server gives a well-formed URL at which nothing answers.
        StandInServer server = new StandInServer(0).start();
        String url = server.url("basic");
        server.stop();
        ServerEntries.add("Gone", url, true);
        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        Job13EditServerTest.openRowPopup(screen, "Gone");
        AppDriver.tap(screen, "Details");
        AppDriver.tap(screen, "Test connection");

        // A failed test shows no success message, and the "Test connection" button stays on
        // screen.
        assertFalse(AppDriver.texts(screen).contains("Connection successful"));
        assertTrue(AppDriver.texts(screen).contains("Test connection"));
    }

    @Test
    public void aQrCodeWithoutServerSettingsIsRefused() throws Exception {
        // The scanner needs both the camera permission and a camera feature, so both are set on
        // the shadows before it opens.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // The camera will return a QR code that holds only plain text.
        Fotoapparat.setPictureFile(Job10ScanQrCodeTest.qrPicture("just some text"));
        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        ShadowActivity.IntentForResult scan = Job10ScanQrCodeTest.openScanner(screen);
        // Robolectric records the scanner's start rather than running it, so the test launches the
        // recorded activity class with the same intent.
        Activity scanner = AppDriver.launch(Class.forName(scan.intent.getComponent().getClassName()).asSubclass(Activity.class), scan.intent);
        AppDriver.await(() -> allTexts().contains("This QR code does not contain server settings."));

        // The refusal leaves the scanner open instead of finishing it.
        assertFalse(scanner.isFinishing());
        assertTrue(allTexts().contains("This QR code does not contain server settings."));
    }

    @Test
    public void importTakesOnlyServerFiles() throws Exception {
        // The content has server-shaped keys, but the file is a plain .txt; the expected outcome
        // is a refusal.
        File file = new File(Files.createTempDirectory("import").toFile(), "notes.txt");
        Files.write(file.toPath(), "{\"serverName\":\"Imported\",\"serverURL\":\"https://imported.example/\"}".getBytes(StandardCharsets.UTF_8));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        Job09AddServerTest.tapAdd(screen);
        AppDriver.tap(screen, "Import file");
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        // The recorded picker request is answered by hand with RESULT_OK and the file's URI as
        // data, as a real picker would do.
        Shadows.shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppDriver.settle();
        AppDriver.await(() -> allTexts().contains("The file does not contain server settings."));

        assertTrue(allTexts().contains("The file does not contain server settings."));
        // No entry named "Imported" reaches the server list.
        assertFalse(AppDriver.texts(screen).contains("Imported"));
    }
}

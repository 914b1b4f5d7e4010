/*
 * Adds a server by scanning a QR code, running the real scanner activity against a faked camera. A
 * QR picture of a JSON server record is drawn to a PNG file and handed to Fotoapparat as the
 * picture the camera sees. The list's add button and "Scan QR code" start the scanner for a
 * result. The test launches that activity itself from the recorded intent, waits for it to finish
 * with RESULT_OK, passes its result back to the list and saves the details. An @After hook clears
 * the picture file after each test.
 */
package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import com.branerix.dashboards.AppDriver;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import infor.DashboardServer;
import io.fotoapparat.Fotoapparat;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Job 10: add a server by scanning its QR code (add button, "Scan QR code", the camera sees the code, details, Save). */
@RunWith(RobolectricTestRunner.class)
public class Job10ScanQrCodeTest {
    /**
     * The QR content is a JSON object whose serverName and serverURL are the texts returnAndSave
     * expects to see on screen and then in storage.
     */
    static final String SERVER_JSON = "{\"serverName\":\"Scanned\",\"serverURL\":\"https://scanned.example/\"}";

    /** A PNG file showing a QR code of {@code text}, with a white border. */
    static File qrPicture(String text) throws Exception {
        // A 400 x 400 size is requested, and the bitmap takes the matrix's own width and height.
        // The code's quiet-zone margin is unset in the matrix, so it is drawn white and becomes
        // the border.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Set modules become opaque black (alpha ff) and all other pixels become opaque
                // white.
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        // A new temporary directory per call gives each picture its own file.
        File file = new File(Files.createTempDirectory("qr").toFile(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the scanner from the server list's add button and returns the scanner screen's start. */
    static ShadowActivity.IntentForResult openScanner(ServerSettingsActivity screen) {
        Job09AddServerTest.tapAdd(screen);
        assertTrue(AppDriver.tap(screen, "Scan QR code"));
        // Robolectric does not run the started activity. This returns the recorded intent and
        // request code so the caller can launch the scanner and later answer with the same intent.
        return Shadows.shadowOf(screen).getNextStartedActivityForResult();
    }

    @After
    public void cameraOff() {
        // The picture file is cleared after each test so the QR code from this class is not left
        // behind for later tests.
        Fotoapparat.setPictureFile(null);
    }

    @Test
    public void job10ScanServerQrCode() throws Exception {
        // The camera permission and the any-camera feature are set up front, before the scanner
        // screen exists.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // The picture has to be in place before the scanner is launched, since the scanner is what
        // reads it.
        Fotoapparat.setPictureFile(qrPicture(SERVER_JSON));

        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        ShadowActivity.IntentForResult scan = openScanner(screen);
        // The scanner class is loaded by name from the recorded intent, so the test launches
        // exactly the activity the list asked for.
        Activity scanner = AppDriver.launch(Class.forName(scan.intent.getComponent().getClassName()).asSubclass(Activity.class), scan.intent);
        returnAndSave(screen, scan, scanner);
    }

    /** Hands the scanner's result back to the server list, which shows the server's details; Save stores it. */
    static void returnAndSave(ServerSettingsActivity screen, ShadowActivity.IntentForResult scan, Activity scanner) throws Exception {
        ShadowActivity shadow = Shadows.shadowOf(scanner);
        // The scanner finishes on its own once it has read the code, so the test polls for that
        // and then asserts it.
        AppDriver.await(scanner::isFinishing);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result is delivered with the original intent, so the list receives it under the
        // request code it used to start the scanner.
        Shadows.shadowOf(screen).receiveResult(scan.intent, shadow.getResultCode(), shadow.getResultIntent());
        AppDriver.settle();
        // The list shows the scanned name and URL only after the result is handled, so the test
        // waits for both texts.
        AppDriver.await(() -> AppDriver.texts(screen).containsAll(Arrays.asList("Scanned", "https://scanned.example/")));

        assertTrue(AppDriver.texts(screen).containsAll(Arrays.asList("Scanned", "https://scanned.example/")));
        assertTrue(AppDriver.tap(screen, "Save"));
        AppDriver.await(() -> ServerEntries.all().stream().anyMatch(s -> "Scanned".equals(s.serverConfig.serverName)));
        // The flag ORs over every stored entry and ends true if any entry is named Scanned.
        boolean stored = false;
        for (DashboardServer server : ServerEntries.all()) {
            stored |= "Scanned".equals(server.serverConfig.serverName);
        }
        assertTrue(stored);
    }
}

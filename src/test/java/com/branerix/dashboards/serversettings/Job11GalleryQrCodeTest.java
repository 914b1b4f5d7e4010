/*
 * Drives the settings screen through the QR scanner to a gallery image. Camera and storage
 * permissions and a camera feature are set up first. The screen's scan request is opened through
 * Job10's helper, and the activity it names is launched with that same intent. The Light button is
 * toggled twice, and the image button's GET_CONTENT request is answered with a QR picture of
 * Job10's SERVER_JSON. The screen, the scan request and the scanner are then handed to Job10's
 * returnAndSave, which finishes the flow.
 */
package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import com.branerix.Dashboards.R;
import com.branerix.dashboards.AppDriver;
import infor.BarcodeScannerActivity;
import io.fotoapparat.parameter.Flash;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Job 11: scan a server QR code from a gallery image (scanner, its Light, image button, system picker, details, Save). */
@RunWith(RobolectricTestRunner.class)
public class Job11GalleryQrCodeTest {
    @Test
    public void job11ScanQrCodeFromImage() throws Exception {
        // Both permissions are granted on the application before any activity is launched, so
        // neither screen starts without them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        // The package manager is made to report a camera, to go with the camera permission granted
        // above.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);

        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        ShadowActivity.IntentForResult scan = Job10ScanQrCodeTest.openScanner(screen);
        // The scanner class is taken from the component of the intent the screen started for
        // result, and it is launched with that intent, so it gets the extras the screen actually
        // sent.
        Activity scanner = AppDriver.launch(Class.forName(scan.intent.getComponent().getClassName()).asSubclass(Activity.class), scan.intent);
        // the Light button switches the camera's torch on, then off
        Job09AddServerTest.tapDescribed(scanner, "Light");
        // The cast relies on the launched class being BarcodeScannerActivity; any other class
        // throws ClassCastException here.
        assertEquals(Flash.Torch.INSTANCE, ((BarcodeScannerActivity) scanner).getFotoapparat().getFlash());
        Job09AddServerTest.tapDescribed(scanner, "Light");
        // The second tap must bring the flash back to Off, so Light is checked as a toggle and not
        // as a switch that only turns on.
        assertEquals(Flash.Off.INSTANCE, ((BarcodeScannerActivity) scanner).getFotoapparat().getFlash());
        scanner.findViewById(R.id.choose_from_image).performClick();
        AppDriver.settle();
        // the system's picker answers with a picture of the code
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(scanner).getNextStartedActivityForResult();
        // The request is read after settle() and must be a GET_CONTENT intent; the same intent
        // object is passed back in receiveResult below.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        Uri picture = Uri.fromFile(Job10ScanQrCodeTest.qrPicture(Job10ScanQrCodeTest.SERVER_JSON));
        Shadows.shadowOf(scanner).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture));
        AppDriver.settle();

        // returnAndSave needs the original scan request as well as both activities to finish the
        // flow that openScanner began.
        Job10ScanQrCodeTest.returnAndSave(screen, scan, scanner);
    }
}

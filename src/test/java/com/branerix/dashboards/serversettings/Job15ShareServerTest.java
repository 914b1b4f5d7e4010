/*
 * Shares a stored server from its row popup and reads back the QR code it sends. The chooser
 * intent is awaited, unwrapped to its ACTION_SEND intent, and the EXTRA_STREAM Uri is opened
 * through the content resolver. The PNG is decoded, its pixels go to ZXing's QRCodeReader, and the
 * decoded text must hold the server's name and URL. NATIVE graphics mode makes BitmapFactory
 * decode real pixels.
 */
package com.branerix.dashboards.serversettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import com.branerix.dashboards.AppDriver;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** Job 15: sharing a server from the list sends a PNG whose QR code holds the server's settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Job15ShareServerTest {
    @Test
    public void job15ShareServerAsQrCode() throws Exception {
        ServerEntries.add("Shared", "https://shared.example/", true);
        ServerSettingsActivity screen = AppDriver.launch(ServerSettingsActivity.class, null);
        Job13EditServerTest.openRowPopup(screen, "Shared");
        assertTrue(AppDriver.tap(screen, "Share"));
        // Sharing finishes later, so the test waits with peek, which leaves the intent queued for
        // getNextStartedActivity to take.
        AppDriver.await(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);

        Intent chooser = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; its EXTRA_STREAM is the image's
        // Uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap png;
        try (InputStream in = screen.getContentResolver().openInputStream(uri)) {
            png = BitmapFactory.decodeStream(in);
        }
        // One ARGB int per pixel, laid out row by row; for example, a 200×200 image needs 40,000
        // entries.
        int[] pixels = new int[png.getWidth() * png.getHeight()];
        png.getPixels(pixels, 0, png.getWidth(), 0, 0, png.getWidth(), png.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // PURE_BARCODE tells the reader that the image holds only an upright code, which matches a
        // generated PNG.
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        // RGBLuminanceSource turns the pixels into luminance, HybridBinarizer thresholds them to
        // black and white, and decode throws if no code is found.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(png.getWidth(), png.getHeight(), pixels))), hints).getText();
        // The decoded text is the failure message, so a mismatch shows what the code actually
        // held.
        assertTrue(text, text.contains("https://shared.example/") && text.contains("Shared"));
    }
}

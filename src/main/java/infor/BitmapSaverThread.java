/*
 * Produces a PNG image file on a background thread and reports the outcome through
 * CUIAvatarCameraTakePhotoActivity.broadcastPhotoResult. The image comes either from a Bitmap
 * already in memory or from a Uri that ImageLoader first decodes, center-cropped to the target
 * resolution in the UserDetailsConfiguration. Each constructor sets exactly one of bitmap and uri
 * and leaves the other null, and run checks uri first. Load, compression and file errors each end
 * in one failure broadcast, and success is broadcast only after the file is written and closed.
 */
package infor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.branerix.android.commonui.userdetails.CUIAvatarCameraTakePhotoActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapSaverThread extends Thread {
    public final Bitmap bitmap;
    public final Context context;
    public final File outputFile;
    public final UserDetailsConfiguration photoSource;
    public final Uri uri;

    public BitmapSaverThread(UserDetailsConfiguration userDetailsConfiguration, Context context, Bitmap bitmap, File file) {
        this.photoSource = userDetailsConfiguration;
        this.context = context;
        this.uri = null;
        this.bitmap = bitmap;
        this.outputFile = file;
    }

    public BitmapSaverThread(UserDetailsConfiguration userDetailsConfiguration, Context context, Uri uri, File file) {
        this.photoSource = userDetailsConfiguration;
        this.context = context;
        this.uri = uri;
        this.bitmap = null;
        this.outputFile = file;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // A non-null uri selects the loading path; in that case the bitmap field is null.
        Uri uri = this.uri;
        Bitmap bitmap;
        if (uri != null) {
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            Context context = this.context;
            LoadConfiguration loadConfiguration = new LoadConfiguration(this.photoSource.targetResolution, true, Boolean.FALSE, ScaleMode.CenterCrop);
            Intrinsics.checkNotNullParameter(context, "appContext");
            Intrinsics.checkNotNullParameter(uri, "dataUri");
            Intrinsics.checkNotNullParameter(loadConfiguration, "configuration");
            // The fetcher reads the Uri contents. A null value in the result means the load
            // failed, and its error text goes into the failure broadcast.
            Result2 result2 = imageLoader.load(context, loadConfiguration, new UriFetcher(context, uri));
            bitmap = (Bitmap) result2.value;
            if (bitmap == null) {
                CUIAvatarCameraTakePhotoActivity.broadcastPhotoResult(this.context, false, result2.error);
                return;
            }
        } else {
            bitmap = this.bitmap;
        }
        // If neither source was given, run ends here without writing a file or broadcasting.
        if (bitmap != null) {
            // The stream is closed (and so flushed) before the success is broadcast, so
            // receivers read the whole file.
            try (BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(this.outputFile), 8192)) {
                // PNG is lossless, so Bitmap.compress ignores the quality value 90. A false return
                // becomes an IOException so that it shares the failure broadcast below.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)) {
                    throw new IOException("Bitmap compression failed");
                }
            } catch (IOException e) {
                // Also reached when the FileOutputStream cannot be opened, since
                // FileNotFoundException is an IOException. The return stops the success broadcast
                // from following.
                CUIAvatarCameraTakePhotoActivity.broadcastPhotoResult(this.context, false, e.getLocalizedMessage());
                return;
            }
            CUIAvatarCameraTakePhotoActivity.broadcastPhotoResult(this.context, true, null);
        }
    }
}

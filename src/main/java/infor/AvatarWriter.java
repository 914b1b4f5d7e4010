/*
 * Writes or removes one avatar image of a given size inside a folder passed at call time. invoke
 * asks ScreenshotStore for the PNG file that matches the size. A null bitmap deletes that file;
 * otherwise the bitmap is PNG-compressed into an encrypting stream from EncryptionUtils. It
 * returns Unit, so callers get no success flag from it.
 */
package infor;

import android.graphics.Bitmap;

import com.branerix.dashboards.security.EncryptionUtils;

import java.io.File;

import javax.crypto.CipherOutputStream;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AvatarWriter extends FunctionBase implements Function1 {
    public final int size;
    public final Bitmap bitmap;

    public AvatarWriter(int i, Bitmap bitmap2) {
        super(1);
        this.size = i;
        this.bitmap = bitmap2;
    }

    @Override
    public Object invoke(Object obj) {
        File file = (File) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "avatarFolder");
        File pngFile = ScreenshotStore.avatarPngFile(ScreenshotStore.INSTANCE, file, this.size);
        // When avatarPngFile gives null, nothing is written or deleted.
        if (pngFile != null) {
            Bitmap bitmap2 = this.bitmap;
            if (bitmap2 == null) {
                pngFile.delete();
            } else {
                CipherOutputStream openEncryptedOutput = EncryptionUtils.openEncryptedOutput(pngFile);
                try {
                    // Quality 90 is passed, but the PNG format is lossless and ignores it.
                    bitmap2.compress(Bitmap.CompressFormat.PNG, 90, openEncryptedOutput);
                } catch (Throwable th) {
                    // On failure the stream goes to closeQuietly together with the error, and the
                    // original error is rethrown.
                    try {
                        throw th;
                    } finally {
                        CoroutineUtilsKt.closeQuietly(openEncryptedOutput, th);
                    }
                }
                // On the normal path closeQuietly gets a null error.
                CoroutineUtilsKt.closeQuietly(openEncryptedOutput, null);
            }
        }
        return Unit.INSTANCE;
    }
}

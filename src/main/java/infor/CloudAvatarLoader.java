/*
 * Coroutine body that loads one stored avatar as a Bitmap. It asks ScreenshotStore for the PNG
 * file for avatarId in the avatars directory, opens the file through a decrypting stream and
 * decodes it. The result is null when no file exists or when decoding yields nothing. create makes
 * a fresh copy with the same avatarId for each run, and invoke chains create into invokeSuspend.
 */
package infor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.branerix.dashboards.security.EncryptionUtils;

import java.io.File;

import javax.crypto.CipherInputStream;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.branerix.dashboards.resources.ScreenCapture$getCloudUserAvatar$2", f = "ScreenCapture.kt", l = {}, m = "invokeSuspend")
public final class CloudAvatarLoader extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final int avatarId;
    
    public CloudAvatarLoader(final int avatarId, final Continuation<? super CloudAvatarLoader> valueSource) {
        super(2, (Continuation)valueSource);
        this.avatarId = avatarId;
    }
    
    @Override
    public Object invoke(final Object scope, final Object continuation) {
        return ((CloudAvatarLoader)(Object)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> valueSource) {
        return (Continuation<Unit>)(Continuation)new CloudAvatarLoader(this.avatarId, (Continuation)valueSource);
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        // Checks the resumed result before any work starts.
        NavigationUtils.throwIfFailed(result);
        final ScreenshotStore instance = ScreenshotStore.INSTANCE;
        final File avatarPngFile = ScreenshotStore.avatarPngFile(instance, instance.getAvatarsDir(), this.avatarId);
        Bitmap bitmap = null;
        if (avatarPngFile != null && avatarPngFile.exists()) {
            final CipherInputStream openEncryptedInput = EncryptionUtils.openEncryptedInput(avatarPngFile);
            try {
                bitmap = BitmapFactory.decodeStream(openEncryptedInput);
            }
            catch (Throwable e) {
                try {
                    throw e;
                }
                finally {
                    CoroutineUtilsKt.closeQuietly(openEncryptedInput, e);
                }
            }
            // On the normal path the stream is closed after decoding, with no error passed.
            CoroutineUtilsKt.closeQuietly(openEncryptedInput, null);
        }
        return bitmap;
    }
}

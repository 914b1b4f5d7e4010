package infor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.branerix.dashboards.security.EncryptionUtils;

import java.io.File;

import javax.crypto.CipherInputStream;
import kotlin.Unit;

@nc0(c = "com.branerix.dashboards.resources.ScreenCapture$getCloudUserAvatar$2", f = "ScreenCapture.kt", l = {}, m = "invokeSuspend")
public final class CloudAvatarLoader extends f12 implements jo0
{
    public final int avatarId;
    
    public CloudAvatarLoader(final int avatarId, final ValueSource<? super CloudAvatarLoader> valueSource) {
        super((int)2, (ValueSource)valueSource);
        this.avatarId = avatarId;
    }
    
    @Override
    public Object h(final Object scope, final Object continuation) {
        return ((CloudAvatarLoader)this.p(scope, (ValueSource)continuation)).s(Unit.INSTANCE);
    }
    
    @Override
    public final ValueSource<Unit> p(final Object value, final ValueSource<?> valueSource) {
        return (ValueSource<Unit>)(ValueSource)new CloudAvatarLoader(this.avatarId, (ValueSource)valueSource);
    }
    
    @Override
    public final Object s(final Object result) {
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
            CoroutineUtilsKt.closeQuietly(openEncryptedInput, null);
        }
        return bitmap;
    }
}

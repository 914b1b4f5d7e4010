/*
 * Coroutine body that saves or clears one avatar image of a given size. invokeSuspend makes sure
 * the avatars folder from ScreenshotStore exists, creating it if needed, then runs AvatarWriter on
 * it and returns true. If the folder cannot be made, it returns false and writes nothing. It has
 * no suspension points, so it completes in a single run.
 */
package infor;

import android.graphics.Bitmap;

import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.branerix.dashboards.resources.ScreenCapture$saveAvatarForServer$2", f = "ScreenCapture.kt", l = {}, m = "invokeSuspend")
public final class SaveAvatarCoroutine extends SuspendLambdaBase implements Function2 {
    public final Bitmap bitmap;
    public final int size;

    public SaveAvatarCoroutine(int i, Bitmap bitmap2, Continuation<? super SaveAvatarCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.size = i;
        this.bitmap = bitmap2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // create and invoke each build a fresh instance with the same size and bitmap, so one
        // coroutine object is never reused across runs.
        return (Continuation<Unit>) (Continuation) new SaveAvatarCoroutine(this.size, this.bitmap, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return new SaveAvatarCoroutine(this.size, this.bitmap, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result carries a failure, before any file work starts.
        ResultKt.throwOnFailure(obj);
        ScreenshotStore instance = ScreenshotStore.INSTANCE;
        File avatarsDir = instance.getAvatarsDir();
        Function1 writer = new AvatarWriter(this.size, this.bitmap);
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists.
        if (avatarsDir.isDirectory() || avatarsDir.mkdirs()) {
            writer.invoke(avatarsDir);
            return true;
        }
        avatarsDir.toString();
        Float density = AppUtils.densityScale;
        return false;
    }
}

package infor;

import android.app.Application;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class SplashInitializer implements ResultCallback2 {
    public static final SplashInitializer INSTANCE = new SplashInitializer();

    @Override
    public final void accept(Object result) {
    }

    /**
     * The splash screen's load action (AppInitializer.init): registers the network callback, opens
     * the stores, prunes the widget cache and starts analytics (AppInitCoroutine), off the main
     * thread.
     */
    public static Object init(Application application, Continuation<? super MigrationResultHolder> continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new AppInitCoroutine(null), continuation);
    }
}

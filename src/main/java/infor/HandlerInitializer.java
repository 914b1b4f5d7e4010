package infor;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Builds the main-thread Handler of a loading mask the first time it is needed.
 */
public final class HandlerInitializer implements Function0<Handler> {
    public final LoadingMaskViewModel owner;

    public HandlerInitializer(LoadingMaskViewModel owner) {
        this.owner = owner;
    }

    @Override
    public Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}

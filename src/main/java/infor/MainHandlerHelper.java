/*
 * A MeasurementComponent that owns three runnables, each built with a reference back to this
 * helper, and lazily creates a Handler on the main looper. ensureHandler checks initialization
 * before creating that handler.
 */
package infor;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerHelper extends MeasurementComponent {
    public Handler handler;
    public final EventRunnable events = new EventRunnable(this);
    public final TimerRunnable dispatcher = new TimerRunnable(this);
    public final ScheduledTask scheduledTask = new ScheduledTask(this);

    public MainHandlerHelper(com.google.android.gms.measurement.internal.d service) {
        super(service);
    }

    /**
     * Creates the main thread handler on first use.
     */
    public final void ensureHandler() {
        checkInitialized();
        // Created once; later calls reuse the same handler.
        if (handler == null) {
            handler = new MainLooperHandler(Looper.getMainLooper());
        }
    }

    @Override
    public final boolean onInitialize() {
        return false;
    }
}

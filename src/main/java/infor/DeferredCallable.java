/*
 * Callable that, when dispatch is true, schedules a ControllerTask built from the Crashlytics
 * controller and settings manager on the controller's own executor. It returns null right away and
 * never waits for that work.
 */
package infor;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class DeferredCallable implements Callable {
    public final boolean dispatch;
    public final CrashlyticsController context;
    public final CrashlyticsSettingsManager callback;

    public DeferredCallable(boolean dispatch, CrashlyticsController crashlyticsController, CrashlyticsSettingsManager crashlyticsSettingsManager) {
        this.dispatch = dispatch;
        this.context = crashlyticsController;
        this.callback = crashlyticsSettingsManager;
    }

    @Override
    public Object call() {
        // With dispatch false, nothing is scheduled.
        if (this.dispatch) {
            CrashlyticsController controller = this.context;
            CrashlyticsSettingsManager settingsManager = this.callback;
            Executor executor = controller.executor;
            ControllerTask task = new ControllerTask(controller, settingsManager);
            ExecutorService sharedExecutor = ExecutorUtils.EXECUTOR;
            TaskCompletionSource taskSource = new TaskCompletionSource<>();
            // The CallableRunner is tied to a new TaskCompletionSource, but that source is not
            // returned from call(), so the scheduled work's result is not passed back here.
            executor.execute(new CallableRunner(task, taskSource));
        }
        return null;
    }
}

/*
 * Bundles two executors: one that posts runnables to the main thread's Handler, and a
 * SerialExecutor built around the executor passed in.
 */
package infor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskExecutor implements ConfigSource {
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            TaskExecutor.this.mainHandler.post(runnable);
        }
    };
    public final SerialExecutor serialExecutor;

    public TaskExecutor(Executor executor) {
        this.serialExecutor = new SerialExecutor(executor);
    }
}

/*
 * Runs submitted work strictly one item after another on an executor by chaining each new task
 * onto lastTask while holding lock. The constructor queues a runnable that flags its worker thread
 * through a ThreadLocal. checkBackgroundThread then throws on any thread where that flag was not
 * set.
 */
package infor;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class SerialTaskRunner {
    public Task<Void> lastTask = Tasks.forResult(null);
    public final Object lock = new Object();
    public final Executor executor;
    public final ThreadLocal<Boolean> isBackgroundThread = new ThreadLocal<>();

    public SerialTaskRunner(Executor executor) {
        this.executor = executor;
        // Queued at construction, so the flag is set on the thread that runs this executor's work.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SerialTaskRunner.this.isBackgroundThread.set(true);
            }
        });
    }

    public void checkBackgroundThread() {
        if (!Boolean.TRUE.equals(this.isBackgroundThread.get())) {
            throw new IllegalStateException("Not running on background worker thread as intended.");
        }
    }

    public <T> Task<T> submit(Callable<T> callable) {
        Task<T> h;
        // The lock makes reading and replacing lastTask one step, so two concurrent submissions
        // cannot chain onto the same predecessor.
        synchronized (this.lock) {
            h = this.lastTask.continueWith(this.executor, new CallableContinuation(this, callable));
            // continueWith runs on any completion, so the next submission waits for h to finish
            // whether h succeeds or fails. The caller still gets h with its own result or failure.
            this.lastTask = ((Task) h).continueWith(this.executor, new NullResponseHandler(this));
        }
        return h;
    }

    public <T> Task<T> submitNested(Callable<Task<T>> callable) {
        Task<T> h;
        synchronized (this.lock) {
            // The next task waits for the Task the callable returns, not just for the callable
            // itself.
            h = this.lastTask.continueWithTask(this.executor, new CallableContinuation(this, callable));
            this.lastTask = ((Task) h).continueWith(this.executor, new NullResponseHandler(this));
        }
        return h;
    }
}

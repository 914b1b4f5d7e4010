/*
 * Forwards a task's completion to an OnCompleteListener on a given executor. The listener is read
 * under lock, and a CompletionRunnable is queued only when the listener is non-null.
 */
package infor;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class TaskCompletionDispatcher<TResult>
        implements TaskListener<TResult> {
    /**
     * Guards reads and writes of listener.
     */
    public final Object lock = new Object();

    public final Executor executor;

    @GuardedBy("mLock")
    @Nullable public OnCompleteListener<TResult> listener;

    public TaskCompletionDispatcher(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Only the null check is locked. The runnable is queued outside the lock, so the listener
        // can change between the check and the run. Each completion with a listener present queues
        // exactly one runnable.
        synchronized (lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new CompletionRunnable(this, task));
    }
}

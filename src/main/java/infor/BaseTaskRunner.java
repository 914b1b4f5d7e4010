/*
 * Runs a callable on a caller's executor through a shared queue and returns a Task for its result.
 * If the caller's callback is already pending, it returns a Task that is already canceled and
 * queues nothing. The count field gates use, and queue takes the queued work.
 */
package infor;

import com.google.android.gms.tasks.Task;
import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseTaskRunner {
    public final AtomicInteger count = new AtomicInteger(0);
    public final AtomicBoolean finished = new AtomicBoolean(false);
    @RecentlyNonNull
    public final SerialExecutor2 queue = new SerialExecutor2();

    @RecentlyNonNull
    public <T> Task<T> submit(@RecentlyNonNull Executor executor, @RecentlyNonNull Callable<T> callable, @RecentlyNonNull BlockingCallback blockingCallback) {
        // Fails with IllegalStateException unless count is above zero, so submit is only valid
        // while count is positive.
        com.google.android.gms.common.internal.Preconditions.checkState(this.count.get() > 0);
        if (blockingCallback.isPending()) {
            CompletionSource<T> presetOutcome = new CompletionSource<>();
            presetOutcome.setCanceled();
            return presetOutcome;
        }
        // The Task returned to the caller is the one held by this ResultSource, built from this
        // new callback's target, and not the caller's callback.
        BlockingCallback blockingCallback2 = new BlockingCallback(2);
        ResultSource resultSource = new ResultSource<>((BlockingCallback) blockingCallback2.target);
        this.queue.execute(new ExceptionReportingExecutor(executor, blockingCallback, blockingCallback2, resultSource), new MeasurementTask(this, blockingCallback, blockingCallback2, callable, resultSource));
        return resultSource.source;
    }
}

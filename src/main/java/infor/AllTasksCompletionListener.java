/*
 * Counts how many of a fixed number of underlying tasks succeeded, failed or were cancelled, and
 * settles taskSource once the three counts add up to totalCount. Each callback updates its counter
 * inside a synchronized block on lock and then calls checkCompletion, so updates and the
 * completion check are serialized. A recorded failure takes priority over a cancellation, and a
 * cancellation over success.
 */
package infor;

import com.google.android.gms.tasks.OnFailureListener;
import java.util.concurrent.ExecutionException;

import javax.annotation.concurrent.GuardedBy;

/**
 * Handler for listening to success, failure and cancellation of multiple underlying tasks, aggregating their
 * result into a parent task.
 */
public final class AllTasksCompletionListener implements SuccessListener, OnFailureListener, ActionListener {
    public final int totalCount;

    public final CompletionSource<Void> taskSource;

    public final Object lock = new Object();

    @GuardedBy("mLock")
    public int successCount;
    @GuardedBy("mLock")
    public int failureCount;
    @GuardedBy("mLock")
    public int cancelCount;

    /**
     * Holds only the most recent failure; earlier exceptions are replaced and only this one
     * becomes the cause of the aggregated ExecutionException.
     */
    @GuardedBy("mLock")
    public Exception exception;

    @GuardedBy("mLock")
    public boolean cancelled;

    public AllTasksCompletionListener(int totalCount, CompletionSource<Void> taskSource) {
        this.totalCount = totalCount;
        this.taskSource = taskSource;
    }

    @GuardedBy("mLock")
    public final void checkCompletion() {
        // Example: totalCount 3 with one failure and two successes settles on the third callback
        // with "1 out of 3 underlying tasks failed", even if another task was cancelled earlier.
        if (successCount + failureCount + cancelCount == totalCount) {
            if (exception != null) {
                taskSource.setException(new ExecutionException(failureCount + " out of " + totalCount + " underlying tasks failed", exception));
            } else if (cancelled) {
                taskSource.setCanceled();
            } else {
                taskSource.setResult(null);
            }
        }
    }

    @Override
    public final void onAction() {
        synchronized (lock) {
            // Each onAction call counts one task as cancelled.
            cancelCount++;
            cancelled = true;
            checkCompletion();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        synchronized (lock) {
            failureCount++;
            exception = e;
            checkCompletion();
        }
    }

    @Override
    public final void onSuccess(Object object) {
        synchronized (lock) {
            successCount++;
            checkCompletion();
        }
    }
}

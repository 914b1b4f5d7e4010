/*
 * Settles the dispatcher's CompletionSource from a task that has already finished. Cancellation, a
 * thrown exception or a null returned task settle the source here. A task returned by the
 * continuation settles it later through the dispatcher's onSuccess, onFailure and onAction. The
 * runnable reads the task's cancellation flag and result, so it has to run only after the task is
 * complete.
 */
package infor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/**
 * Runs a dispatcher's continuation on a finished task: mode 0 continueWith (its value completes the
 * dispatcher's task), mode 1 continueWithTask and mode 2 onSuccessTask (the task it returns
 * completes the dispatcher's task through the dispatcher's listeners).
 */
public final class ContinuationRunnable implements Runnable {
    public final TaskCallbackDispatcher dispatcher;
    public final Task task;

    public ContinuationRunnable(TaskCallbackDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        CompletionSource source = dispatcher.taskSource;
        // In mode 2 a canceled task is not settled here; it goes on to getResult below, and
        // anything thrown there is caught and set as the source's exception.
        if (dispatcher.mode != 2 && task.isCanceled()) {
            source.setCanceled();
            return;
        }
        try {
            if (dispatcher.mode == 0) {
                // In mode 0 the continuation's value becomes the source's result directly, and no
                // listeners are attached.
                source.setResult(((Continuation) dispatcher.callback).then(task));
                return;
            }
            Task next = dispatcher.mode == 1
                    ? (Task) ((Continuation) dispatcher.callback).then(task)
                    : ((SuccessContinuation) dispatcher.callback).then(task.getResult());
            // A null task would leave the source unsettled for good, so it is failed with a
            // NullPointerException instead.
            if (next == null) {
                source.setException(new NullPointerException("Continuation returned null"));
                return;
            }
            // Each outcome of the returned task is forwarded to the dispatcher, which settles the
            // same source.
            next.addOnSuccessListener(new DirectExecutor(), dispatcher::onSuccess);
            next.addOnFailureListener(new DirectExecutor(), dispatcher::onFailure);
            next.addOnCanceledListener(new DirectExecutor(), dispatcher::onAction);
        } catch (RuntimeExecutionException e) {
            // getResult on a failed task throws RuntimeExecutionException around the failure, so
            // the cause is unwrapped. A cause that is not an Exception keeps the wrapper.
            source.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}

/*
 * Connects a task's callbacks to a CompletionSource. Completion is handed to a
 * ContinuationRunnable on the given executor, while cancel, failure and success are written
 * straight into the source. mode records which constructor built it: the Continuation constructor
 * passes its mode in, and the SuccessContinuation constructor sets 2. callback holds either kind.
 * Every branch of each switch here does the same thing, so mode does not change behaviour in this
 * class.
 */
package infor;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

public final class TaskCallbackDispatcher<TResult, TContinuationResult> implements TaskListener<TResult>, SuccessListener, OnFailureListener, ActionListener {

    public final int mode;
    public final Executor executor;
    public final CompletionSource<TContinuationResult> taskSource;
    /**
     * Holds a Continuation or a SuccessContinuation depending on the constructor, hence the Object
     * type.
     */
    public final Object callback;




    /**
     * Both switch branches assign the same three fields, so any mode value builds the same object
     * apart from mode itself.
     */
    public TaskCallbackDispatcher(Executor executor, Continuation callback, CompletionSource taskSource, int mode) {
        this.mode = mode;
        switch (mode){
            case 1:
                this.executor = executor;
                this.callback = callback;
                this.taskSource = taskSource;
                break;
            default:
                this.executor = executor;
                this.callback = callback;
                this.taskSource = taskSource;
        }
    }


    @Override
    public final void onComplete(Task outcome) {
        switch (mode){
            case 0:
                // The runnable gets this dispatcher and the finished task, and runs on executor
                // rather than on the calling thread.
                this.executor.execute(new ContinuationRunnable(this, outcome));
                break;
            case 1:
                this.executor.execute(new ContinuationRunnable(this, outcome));
                break;
            default:
                this.executor.execute(new ContinuationRunnable(this, outcome));
                break;
        }
    }

    @Override
    public void onAction() {
        switch (mode){
            case 0:
                // In every mode, onAction marks the result source canceled.
                taskSource.setCanceled();
                break;
            case 1:
                taskSource.setCanceled();
                break;
            default:
                taskSource.setCanceled();
                break;
        }

    }

    @Override
    public void onFailure(Exception exception) {
        switch (mode){
            case 0:
                // The exception is passed on unchanged.
                taskSource.setException(exception);

                break;
            case 1:
                taskSource.setException(exception);
                break;
            default:
                taskSource.setException(exception);
        }
    }

    @Override
    public void onSuccess(Object result) {
        switch (mode){
            case 0:
            // The cast is unchecked because of erasure, so a result of the wrong type fails where
            // the result is later read, not here.
            taskSource.setResult((TContinuationResult) result);
                break;
            case 1:
                taskSource.setResult((TContinuationResult) result);
                break;
            default:
                taskSource.setResult((TContinuationResult) result);
        }
    }

    /**
     * Mode 2 marks a dispatcher built around a SuccessContinuation.
     */
    public TaskCallbackDispatcher(Executor executor, SuccessContinuation callback, CompletionSource taskSource) {
        this.mode = 2;
        this.executor = executor;
        this.callback = callback;
        this.taskSource = taskSource;
    }
}

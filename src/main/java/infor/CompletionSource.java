/*
 * Wraps one TaskCompletionSource, built on the token of its own CancellationTokenSource, so that
 * the three setters settle one inner task and every Task method is handed on to that task.
 * setResult and setException go straight to the completion source, while setCanceled cancels the
 * token, and the completion source then cancels its task. Readers and listeners therefore see the
 * same task state whichever way it was settled, and only the first settlement counts.
 */
package infor;

import android.app.Activity;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * A task completed from outside: with a result, an exception, or cancelled. It is the task of a
 * TaskCompletionSource whose cancellation token setCanceled fires.
 */
public final class CompletionSource<TResult> extends Task<TResult> {
    /**
     * Owned by this object alone; its token is handed to the completion source below, so
     * cancelling it is the only path to a cancelled task.
     */
    private final CancellationTokenSource cancellation = new CancellationTokenSource();
    /**
     * Built with the token so that a cancel through setCanceled reaches this source's task without
     * a separate call.
     */
    private final TaskCompletionSource<TResult> source = new TaskCompletionSource<>(cancellation.getToken());
    /**
     * Read once, since the completion source always returns the same task; every override below
     * forwards to it.
     */
    private final Task<TResult> taskRef = source.getTask();

    /**
     * TaskCompletionSource.setResult throws IllegalStateException when the task is already
     * complete, so a second setter call, or one after setCanceled, fails.
     */
    public void setResult(TResult result) {
        source.setResult(result);
    }

    /**
     * Same rule as setResult: it throws if the task has already been settled.
     */
    public void setException(Exception e) {
        source.setException(e);
    }

    /**
     * Unlike the two setters this does not throw when the task is already complete; the cancel
     * then leaves the settled task as it is.
     */
    public void setCanceled() {
        cancellation.cancel();
    }

    /**
     * Each listener method returns the inner task, not this wrapper, so calls chained on the
     * result go to the wrapped task directly.
     */
    @Override
    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        return taskRef.addOnCanceledListener(listener);
    }

    @Override
    public Task<TResult> addOnCanceledListener(Activity activity, OnCanceledListener listener) {
        return taskRef.addOnCanceledListener(activity, listener);
    }

    @Override
    public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return taskRef.addOnCanceledListener(executor, listener);
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        return taskRef.addOnCompleteListener(listener);
    }

    @Override
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        return taskRef.addOnCompleteListener(activity, listener);
    }

    @Override
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        return taskRef.addOnCompleteListener(executor, listener);
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return taskRef.addOnFailureListener(listener);
    }

    @Override
    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return taskRef.addOnFailureListener(activity, listener);
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return taskRef.addOnFailureListener(executor, listener);
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return taskRef.addOnSuccessListener(listener);
    }

    @Override
    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        return taskRef.addOnSuccessListener(activity, listener);
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return taskRef.addOnSuccessListener(executor, listener);
    }

    /**
     * Continuations run on the inner task's outcome, so a cancel through setCanceled reaches them
     * as a cancelled task.
     */
    @Override
    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        return taskRef.continueWith(continuation);
    }

    @Override
    public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
        return taskRef.continueWith(executor, continuation);
    }

    @Override
    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
        return taskRef.continueWithTask(continuation);
    }

    @Override
    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        return taskRef.continueWithTask(executor, continuation);
    }

    @Override
    public <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> continuation) {
        return taskRef.onSuccessTask(continuation);
    }

    @Override
    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation) {
        return taskRef.onSuccessTask(executor, continuation);
    }

    /**
     * Null until the task fails; a successful or cancelled task also gives null.
     */
    @Override
    public Exception getException() {
        return taskRef.getException();
    }

    /**
     * Throws IllegalStateException while the task is not complete and RuntimeExecutionException
     * when it failed.
     */
    @Override
    public TResult getResult() {
        return taskRef.getResult();
    }

    /**
     * If the failure is of exceptionType, that exception itself is rethrown rather than wrapped.
     */
    @Override
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        return taskRef.getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        return taskRef.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return taskRef.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return taskRef.isSuccessful();
    }
}

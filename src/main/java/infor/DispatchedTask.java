/*
 * Base class for a scheduler task that resumes a coroutine. Subclasses supply getDelegate, which
 * run casts to DispatchedContinuation, and takeState. run installs the continuation's thread
 * context and takes the state. It then resumes with one of three results: the job's cancellation
 * if the job is inactive in a cancellable mode, the state's exception, or the successful value.
 * Afterwards it restores the thread context and calls taskContext.afterTask. Any error thrown
 * while resuming or in afterTask goes to handleFatalException. That method wraps the error in
 * CoroutinesInternalError and reports it through the delegate context's exception handling.
 */
package infor;

import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ExceptionsKt;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.scheduling.Task;
import kotlinx.coroutines.scheduling.TaskContext;

public abstract class DispatchedTask<T> extends Task {

    /**
     * Tested with isCancellableMode to decide whether an inactive Job replaces a successful resume
     * with a cancellation.
     */
    public int resumeMode;

    public DispatchedTask(int i) {
        this.resumeMode = i;
    }

    public abstract Continuation<T> getDelegate();

    /**
     * Only a CompletedState carries an exception. Every other state, null included, is treated as
     * a success.
     */
    public Throwable getExceptionalResult(Object obj) {
        CompletedState completedState;
        if (obj instanceof CompletedState) {
            completedState = (CompletedState) obj;
        } else {
            completedState = null;
        }
        if (completedState != null) {
            return completedState.cause;
        }
        return null;
    }

    /**
     * Hook with no body. It is called with the cancellation cause just before a cancelled resume.
     */
    public void cancelCompletedResult(Object obj, Throwable cause) {
    }

    public <T> T getSuccessfulResult(Object obj) {
        return (T) obj;
    }

    public final void handleFatalException(Throwable exception, Throwable finallyException) {
        String message;
        // Nothing is reported when neither the resume nor afterTask failed.
        if (exception == null && finallyException == null) {
            return;
        }
        if (exception != null && finallyException != null) {
            // When both failed, the afterTask error is attached to the resume error as suppressed,
            // so a single report carries both.
            ExceptionsKt.addSuppressed(exception, finallyException);
        }
        if (exception == null) {
            // Only afterTask failed, so its error is the one reported.
            exception = finallyException;
        }
        message = "Fatal exception in coroutines machinery for " + this + ". " + "Please read KDoc to 'handleFatalException' method and report this incident to maintainers";
        Intrinsics.checkNotNull(exception);
        CoroutineExceptionHandlerKt.handleCoroutineException(getDelegate().getContext(), new CoroutinesInternalError(message, exception));
    }

    @Override
    public final void run() {
        Object result;
        // Read before the try block so that afterTask can run on both the normal path and the
        // fatal path.
        TaskContext resettable = this.taskContext;
        try {
            DispatchedContinuation dispatched = (DispatchedContinuation) getDelegate();
            Continuation<T> continuation = dispatched.continuation;
            Object countOrElement = dispatched.countOrElement;
            CoroutineContext context = continuation.getContext();
            // oldValue is the value restoreThreadContext needs to put the previous thread-local
            // elements back.
            Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
            ContextRestorer<?> restorer = oldValue != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContextKt.undispatchedCompletion(continuation, context, oldValue) : null;
            try {
                CoroutineContext currentContext = continuation.getContext();
                Object state = takeState();
                Throwable exception = getExceptionalResult(state);
                Job job = null;
                // The Job is looked up only when the state is a success and the mode is
                // cancellable. An exceptional state is delivered as it is.
                if (exception == null && MapUtils2.isCancellableMode(resumeMode)) {
                    Job.Key key = Job.Key;
                    job = currentContext.get(key);
                }
                // When the job is no longer active, the continuation receives the job's
                // CancellationException instead of the stored state.
                if (job != null && !job.isActive()) {
                    CancellationException cancellation = job.getCancellationException();
                    cancelCompletedResult(state, cancellation);
                    continuation.resumeWith(ResultKt.createFailure(cancellation));
                } else {
                    if (exception != null) {
                        continuation.resumeWith(ResultKt.createFailure(exception));
                    } else {
                        continuation.resumeWith(getSuccessfulResult(state));
                    }
                }
                result = Unit.INSTANCE;
            } finally {
                // The thread context is restored unless a restorer exists and its
                // clearThreadContext returns false.
                if (restorer == null || restorer.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldValue);
                }
            }
        } catch (Throwable fatal) {
            // An error while resuming is fatal. afterTask still runs, and any error it throws is
            // attached as suppressed.
            Object afterTaskResult;
            try {
                resettable.afterTask();
                afterTaskResult = Unit.INSTANCE;
            } catch (Throwable afterTaskError) {
                afterTaskResult = ResultKt.createFailure(afterTaskError);
            }
            handleFatalException(fatal, Result4.exceptionOrNull(afterTaskResult));
            return;
        }
        try {
            // afterTask runs after a normal resume too, and any error it throws is reported as fatal
            // on its own.
            resettable.afterTask();

        } catch (Throwable afterTaskError) {
            result = ResultKt.createFailure(afterTaskError);
        }
        // Passing null as the first argument means only an afterTask error can be reported here.
        // When afterTask succeeds, both values are null and nothing is reported.
        handleFatalException(null, Result4.exceptionOrNull(result));
    }

    public abstract Object takeState();
}

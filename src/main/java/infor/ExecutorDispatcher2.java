/*
 * Adapts a plain Executor into a coroutine dispatcher that also supports delays. Work goes
 * straight to the executor. Delays use the executor's own scheduling when it is a
 * ScheduledExecutorService, and otherwise fall back to DefaultDelayExecutor. A rejected submission
 * cancels the coroutine context with a CancellationException whose cause is the rejection.
 * Equality and hashing follow the identity of the wrapped executor, so two wrappers around one
 * executor count as the same key.
 */
package infor;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;

public final class ExecutorDispatcher2 extends SafeCastKeyHolder implements DelayedScheduler {
    public final Executor executor;

    @Override
    public void dispatch(final CoroutineContext coroutineContext, final Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (final RejectedExecutionException ex) {
            // After the context is cancelled, the runnable is still handed to the io dispatcher
            // rather than discarded.
            final CancellationException exception = new CancellationException("The task was rejected");
            exception.initCause(ex);
            CoroutineUtilsKt.cancelContext(coroutineContext, exception);
            ((BlockingDispatcher) DispatcherRegistry.io).dispatchBlocking(runnable, false);
        }
    }

    /**
     * Returns null instead of throwing when the scheduler rejects the task, having cancelled the
     * context first; callers treat null as the signal to fall back. The delay n is in
     * milliseconds.
     */
    public final ScheduledFuture<?> scheduleTask(final ScheduledExecutorService scheduledExecutorService, final Runnable runnable, final CoroutineContext coroutineContext, final long n) {
        try {
            return scheduledExecutorService.schedule(runnable, n, TimeUnit.MILLISECONDS);
        } catch (final RejectedExecutionException ex) {
            final CancellationException exception = new CancellationException("The task was rejected");
            exception.initCause(ex);
            CoroutineUtilsKt.cancelContext(coroutineContext, exception);
            return null;
        }
    }

    @Override
    public CompletionListener scheduleDelayed(final long n, final Runnable runnable, final CoroutineContext coroutineContext) {
        final Executor executor = this.executor;
        ScheduledExecutorService scheduledExecutorService;
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService)executor;
        } else {
            scheduledExecutorService = null;
        }
        ScheduledFuture<?> scheduleTask;
        if (scheduledExecutorService != null) {
            scheduleTask = this.scheduleTask(scheduledExecutorService, runnable, coroutineContext, n);
        } else {
            scheduleTask = null;
        }
        CompletionListener completionListener;
        // A null future means either there is no scheduler or the schedule was rejected; in the
        // rejected case the context is already cancelled, yet the fallback still schedules the
        // runnable.
        if (scheduleTask != null) {
            completionListener = new FutureHandle(scheduleTask);
        } else {
            completionListener = DefaultDelayExecutor.INSTANCE.scheduleDelayed(n, runnable, coroutineContext);
        }
        return completionListener;
    }

    @Override
    public void close() {
        final Executor executor = this.executor;
        ExecutorService executorService;
        if (executor instanceof ExecutorService) {
            executorService = (ExecutorService)executor;
        } else {
            executorService = null;
        }
        // Only an ExecutorService can be shut down; any other executor is left running when the
        // dispatcher closes.
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof ExecutorDispatcher2 && ((ExecutorDispatcher2)o).executor == this.executor;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override
    public void resumeAfterDelay(final long n, final ResumableSink<? super Unit> resumableSink) {
        final Executor executor = this.executor;
        ScheduledExecutorService scheduledExecutorService;
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService)executor;
        } else {
            scheduledExecutorService = null;
        }
        ScheduledFuture<?> scheduleTask;
        if (scheduledExecutorService != null) {
            // resumableSink must be a CancellableSink: its context is the one cancelled on
            // rejection, and the scheduled future, wrapped in a FutureCanceller, is registered as
            // its cancel handler.
            scheduleTask = this.scheduleTask(scheduledExecutorService, new DelegatingRunnable(this, resumableSink), ((CancellableSink)resumableSink).context, n);
        } else {
            scheduleTask = null;
        }
        if (scheduleTask != null) {
            ((CancellableSink)resumableSink).registerCancelHandler(new FutureCanceller(scheduleTask));
        } else {
            DefaultDelayExecutor.INSTANCE.resumeAfterDelay(n, resumableSink);
        }
    }

    @Override
    public String toString() {
        return this.executor.toString();
    }

    public ExecutorDispatcher2(final Executor executor) {
        this.executor = executor;
        final Method removeOnCancelPolicy = ExecutorPolicies.removeOnCancelPolicy;
        try {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
            if (executor instanceof ScheduledThreadPoolExecutor) {
                scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor)executor;
            }
            else {
                scheduledThreadPoolExecutor = null;
            }
            // The reflective call is made only on a ScheduledThreadPoolExecutor, and only when
            // ExecutorPolicies.removeOnCancelPolicy resolved to a method; that method is invoked
            // with true.
            if (scheduledThreadPoolExecutor != null) {
                final Method policyMethod = ExecutorPolicies.removeOnCancelPolicy;
                if (policyMethod != null) {
                    policyMethod.invoke(scheduledThreadPoolExecutor, Boolean.TRUE);
                }
            }
        }
        catch (final Throwable t) {
            // enabling the policy is optional, failures are ignored
        }
    }
}

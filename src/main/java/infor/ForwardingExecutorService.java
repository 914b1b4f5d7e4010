/*
 * Implements ExecutorService by passing each call unchanged to a delegate executor, returning its
 * results and letting its exceptions propagate. Every method casts this to
 * DelegatingExecutorService to read the delegate field, so any other subclass gets a
 * ClassCastException on every call. All methods here are final, so subclasses cannot change the
 * forwarding. execute is not implemented here and is left to subclasses.
 */
package infor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// Every call is forwarded to the delegate held by the DelegatingExecutorService subclass
public abstract class ForwardingExecutorService implements ExecutorService {

    @Override // java.util.concurrent.ExecutorService
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return ((DelegatingExecutorService) this).delegate.awaitTermination(timeout, unit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return ((DelegatingExecutorService) this).delegate.invokeAll(tasks);
    }

    @Override // java.util.concurrent.ExecutorService
    public final <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        // Returns the result of one task that completed without throwing; if none did, the
        // delegate throws ExecutionException.
        return ((DelegatingExecutorService) this).delegate.invokeAny(tasks);
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isShutdown() {
        return ((DelegatingExecutorService) this).delegate.isShutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isTerminated() {
        return ((DelegatingExecutorService) this).delegate.isTerminated();
    }

    @Override // java.util.concurrent.ExecutorService
    public final void shutdown() {
        ((DelegatingExecutorService) this).delegate.shutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final List<Runnable> shutdownNow() {
        // Returns the tasks the delegate had queued but never started.
        return ((DelegatingExecutorService) this).delegate.shutdownNow();
    }

    @Override // java.util.concurrent.ExecutorService
    public final <T> Future<T> submit(Callable<T> task) {
        return ((DelegatingExecutorService) this).delegate.submit(task);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future<?> submit(Runnable task) {
        return ((DelegatingExecutorService) this).delegate.submit(task);
    }

    @Override
    public final String toString() {
        // Returns the delegate's description, so log output names the underlying executor.
        return ((DelegatingExecutorService) this).delegate.toString();
    }

    @Override // java.util.concurrent.ExecutorService
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
        // Per the ExecutorService contract, tasks that have not finished when the time runs out
        // are cancelled.
        return ((DelegatingExecutorService) this).delegate.invokeAll(tasks, timeout, unit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Throws TimeoutException if no task completes successfully in time.
        return ((DelegatingExecutorService) this).delegate.invokeAny(tasks, timeout, unit);
    }

    @Override // java.util.concurrent.ExecutorService
    public final <T> Future<T> submit(Runnable task, T result) {
        // The returned future yields result once the task finishes normally.
        return ((DelegatingExecutorService) this).delegate.submit(task, result);
    }
}

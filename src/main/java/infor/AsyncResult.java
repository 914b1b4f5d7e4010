/*
 * Wraps a Future together with a logger and an executor so that results can be chained. map
 * submits a FutureTask to the executor; that task blocks on this future, applies the transformer,
 * and is returned in a new wrapper that shares the same logger and executor. awaitResult blocks
 * for the value, but it refuses to do so on the main looper.
 */
package infor;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("checkstyle:VisibilityModifier")
public class AsyncResult<T> {
    public final Future<T> future;

    public final TextCallback logger;

    public final Executor executor;

    public AsyncResult(Future<T> future, TextCallback logger, Executor executor) {
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        Intrinsics.checkParameterIsNotNull(executor, "executor");
        this.future = future;
        this.logger = logger;
        this.executor = executor;
    }

    /**
     * Comparing the current looper with the main looper detects the UI thread. A blocking get
     * there would freeze the UI, so the method throws instead of waiting.
     */
    public static final Object awaitResult(AsyncResult result) throws InterruptedException, ExecutionException {
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            throw new IllegalThreadStateException("Operation should not run from main thread.");
        } else {
            return result.future.get();
        }
    }

    public final <R> AsyncResult<R> map(Transformer3<? super T, ? extends R> transformer) {
        FutureTask task = new FutureTask(new Callable() {
            @Override
            public final Object call() throws InterruptedException, ExecutionException {
                // get() blocks an executor thread until the source completes. A failure in the
                // source makes this task fail too, and that failure appears when the new task's
                // get is called.
                return transformer.apply(AsyncResult.this.future.get());
            }
        });
        executor.execute(task);
        return new AsyncResult(task, this.logger, executor);
    }
}

package infor;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.Logger;

/**
 * Waits for a future, then starts the worker's delegate and links its result into the settable
 * future. Any throwable, including a failure of the awaited future or of startWork, is set on the
 * settable future as its exception.
 */
public class WorkerStartTask implements Runnable {
    public final Worker worker;
    public final ListenableFuture future;
    public final SettableFuture callback;

    public WorkerStartTask(Worker r, ListenableFuture future, SettableFuture callback) {
        this.worker = r;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Blocks until the future completes; if it failed, this throws and startWork is never
            // called.
            this.future.get();
            Logger.get().debug(Worker.TAG, String.format("Starting work for %s", new Object[]{this.worker.spec.workerClassName}));
            this.worker.result = this.worker.delegate.startWork();
            // The result is stored on the worker before it is linked, so the worker and the
            // callback share the same future.
            this.callback.setFuture(this.worker.result);
        } catch (Throwable th) {
            this.callback.setException(th);
        }
    }
}

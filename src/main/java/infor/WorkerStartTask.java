package infor;

/**
 * Starts the worker only after its prerequisite future completes. Success or failure is reported
 * through the callback.
 */
public class WorkerStartTask implements Runnable {
    public final Worker worker;
    public final PendingFuture future;
    public final ResultFuture callback;

    public WorkerStartTask(Worker r, PendingFuture future, ResultFuture callback) {
        this.worker = r;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any Throwable goes to callback.setException, including one from future.get() or start().
        // If future.get() fails, start() is never called.
        try {
            this.future.get();
            WorkLogger.getInstance().debug(Worker.TAG, String.format("Starting work for %s", new Object[]{this.worker.spec.id}));
            this.worker.result = this.worker.delegate.start();
            this.callback.set(this.worker.result);
        } catch (Throwable th) {
            this.callback.setException(th);
        }
    }
}

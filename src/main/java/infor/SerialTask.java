package infor;

/** Runs one task of the serial executor on its thread, then starts the next one queued. */
public final class SerialTask implements Runnable {
    public final SerialExecutor2 executor;
    public final Runnable task;

    public SerialTask(SerialExecutor2 executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public void run() {
        executor.runningThread.set(Thread.currentThread());
        try {
            task.run();
        } finally {
            executor.runningThread.set(null);
            executor.scheduleNext();
        }
    }
}

package infor;

/** The posted runnable of a DelayedTask: runs the task once, unless it was cancelled since. */
public final class DelegatingRunnable implements Runnable {
    public final DelayedTask task;
    public final ServiceLocator host;

    public DelegatingRunnable(DelayedTask task, ServiceLocator host) {
        this.task = task;
        this.host = host;
    }

    @Override
    public void run() {
        boolean pending = task.lastPostTime != 0L;
        task.lastPostTime = 0L;
        if (pending) {
            task.runTask();
        }
    }
}

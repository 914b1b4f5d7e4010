package infor;

import android.os.Process;

/**
 * Runs a task on the calling thread after setting that thread's priority (android.os.Process levels).
 */
public final class WrappedRunnable implements Runnable {

    public final Runnable delegate;

    public final int priority;

    public WrappedRunnable(Runnable delegate, int priority) {
        this.delegate = delegate;
        this.priority = priority;
    }

    @Override
    public void run() {
        Process.setThreadPriority(this.priority);
        this.delegate.run();
    }
}

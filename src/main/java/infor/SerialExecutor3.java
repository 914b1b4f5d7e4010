/*
 * A lock guards the queue and the current task. Each task's completion pulls in the next one, so
 * at most one task is with the delegate at a time.
 */
package infor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs submitted tasks one at a time on the delegate executor, in submission order.
 */
public class SerialExecutor3 implements Executor {

    public final ArrayDeque<Task> tasks;
    public final Executor delegate;
    /**
     * Non-null while a task is queued on the delegate or running; volatile so reads outside the
     * lock see the latest value.
     */
    public volatile Runnable current;
    public final Object lock;

    public SerialExecutor3(Executor delegate) {
        this.delegate = delegate;
        this.tasks = new ArrayDeque<>();
        this.lock = new Object();
    }

    /**
     * Called with current finished or null. It moves the next task to the delegate, or leaves
     * current null, which lets the next execute call restart the chain.
     */
    public void scheduleNext() {
        synchronized (lock) {
            current = tasks.poll();
            if (current != null) delegate.execute(current);
        }
    }

    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            tasks.add(new Task(this, command));
            // Starts the chain only when idle; otherwise the running task's completion will reach
            // this command in turn.
            if (current == null) scheduleNext();
        }
    }

    public static class Task implements Runnable {

        public final SerialExecutor3 serialExecutor;
        public final Runnable runnable;

        public Task(SerialExecutor3 serialExecutor, Runnable runnable) {
            this.serialExecutor = serialExecutor;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } finally {
                // Runs even when the task throws, so one failing task does not stall the queue.
                serialExecutor.scheduleNext();
            }
        }
    }
}

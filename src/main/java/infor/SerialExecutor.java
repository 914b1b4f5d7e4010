/*
 * Runs submitted tasks one at a time, in submission order, on the delegate executor. Each task is
 * wrapped so that when it finishes, even by throwing, the next queued task is handed on.
 * activeTask is null only while nothing is running.
 */
package infor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
    public final Executor delegate;
    public final ArrayDeque<Runnable> pendingTasks = new ArrayDeque<>();
    public Runnable activeTask;

    public SerialExecutor(Executor executor) {
        this.delegate = executor;
    }

    public synchronized void scheduleNext() {
        Runnable poll = this.pendingTasks.poll();
        this.activeTask = poll;
        if (poll != null) {
            this.delegate.execute(poll);
        }
    }

    @Override
    public synchronized void execute(final Runnable runnable) {
        this.pendingTasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    SerialExecutor.this.scheduleNext();
                }
            }
        });
        if (this.activeTask == null) {
            scheduleNext();
        }
    }
}

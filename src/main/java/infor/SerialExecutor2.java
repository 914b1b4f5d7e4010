/*
 * Runs tasks one at a time, each on the executor it was submitted with. The executing flag and the
 * pending queue are read and changed only under lock. A task submitted while another is running
 * waits in the queue. scheduleNext starts the next queued task, or clears the flag when none is
 * left.
 */
package infor;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

public class SerialExecutor2 {
    public boolean executing;
    public final Object lock;
    public final AtomicReference<Thread> runningThread;
    public final Queue<ExecutorTask> tasks;

    public SerialExecutor2() {
        super();
        this.lock = new Object();
        this.tasks = new ArrayDeque<>();
        this.runningThread = new AtomicReference<>();
    }

    public void execute(@RecentlyNonNull Executor executor, @RecentlyNonNull Runnable runnable) {
        synchronized(this.lock) {
            if(this.executing) {
                this.tasks.add(new ExecutorTask(executor, runnable));
                return;
            }

            // Claiming the flag under the lock lets only one caller start a task directly; the
            // executor call itself runs outside the lock.
            this.executing = true;
        }

        SerialTask task = new SerialTask(this, runnable);
        try {
            executor.execute(task);
        }
        catch(RejectedExecutionException e) {
            // A rejected task is dropped and the next queued one is tried, so one rejection does
            // not stall the queue.
            this.scheduleNext();
        }
    }

    public final void scheduleNext() {
        ExecutorTask next;
        synchronized(this.lock) {
            if(this.tasks.isEmpty()) {
                this.executing = false;
                return;
            }

            // Taken under the lock but started outside it, so an executor that runs tasks inline
            // does not hold the lock.
            next = this.tasks.remove();
        }

        this.scheduleOn(next.executor, next.task);
    }

    public final void scheduleOn(Executor executor, Runnable runnable) {
        SerialTask task = new SerialTask(this, runnable);
        try {
            executor.execute(task);
        }
        catch(RejectedExecutionException e) {
            this.scheduleNext();
        }
    }
}

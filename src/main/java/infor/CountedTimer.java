/*
 * Wraps a java.util.Timer with a use count. Each retain raises the count and adds the timer to
 * SessionManager's pendingTasks, and release removes it once the count returns to zero. schedule
 * retains, binds the task to this timer and starts it after the delay.
 */
package infor;

import java.util.Timer;

/**
 * Timer that counts how many holders currently use it.
 */
public class CountedTimer {

    public Timer timer;
    public int activeCount;

    public CountedTimer() {
        this.timer = new Timer();

    }

    public final synchronized void retain() {
        activeCount++;
        SessionManager.getInstance().pendingTasks.add(this);
    }

    public void cancel() {
        timer.cancel();
        SessionManager.getInstance().pendingTasks.remove(this);
        int level = LogSettings.level;
    }

    public void schedule(DelayedRunnable task, long wait) {
        retain();
        // A task can be bound to only one timer; a second binding throws IllegalStateException.
        if (task.timer == null) {
            task.timer = this;
            task.cancelled = false;
        }
        else {
            throw new IllegalStateException(
                    "Custom timer has already been set!"
            );
        }

        timer.schedule(task, wait);
    }

    public synchronized void release() {
        activeCount--;
        if (activeCount == 0) {
            SessionManager.getInstance().pendingTasks.remove(this);
        }
    }
}

/*
 * Runs a subclass's runTask on the main thread after a delay, with at most one pending post per
 * instance. schedule first cancels any earlier post of the same task, then posts it with the given
 * delay in milliseconds; a negative delay only cancels. lastPostTime holds the wall-clock time of
 * the latest post and is 0 after cancel. The Handler is created lazily on the host context's main
 * looper and shared by all instances.
 */
package infor;

import android.os.Handler;

import java.util.Objects;

public abstract class DelayedTask {
    public final ServiceLocator host;
    public final Runnable task;
    public volatile long lastPostTime;
    public static volatile Handler mainHandler;

    public DelayedTask(final ServiceLocator host) {
        this.host = Objects.requireNonNull(host, "null reference");
        this.task = new DelegatingRunnable(this, host);
    }

    public final void schedule(final long n) {
        this.cancel();
        if (n >= 0L) {
            Objects.requireNonNull((SystemClock2)this.host.getRepository());
            this.lastPostTime = System.currentTimeMillis();
            if (!this.handler().postDelayed(this.task, n)) {
                // When postDelayed refuses the task, the failure is only logged together with the
                // delay; nothing retries it.
                this.host.getAnalytics().errors.log("Failed to schedule delayed post. time", n);
            }
        }
    }

    public final void cancel() {
        this.lastPostTime = 0L;
        this.handler().removeCallbacks(this.task);
    }

    public final Handler handler() {
        final Handler mainHandler = DelayedTask.mainHandler;
        if (mainHandler != null) {
            return mainHandler;
        }
        // Double-checked locking on the volatile static field creates the handler only once, even
        // when several threads reach this point together.
        synchronized (DelayedTask.class) {
            if (DelayedTask.mainHandler == null) {
                DelayedTask.mainHandler = new Handler(this.host.getContext().getMainLooper());
            }
            return DelayedTask.mainHandler;
        }
    }

    public abstract void runTask();
}

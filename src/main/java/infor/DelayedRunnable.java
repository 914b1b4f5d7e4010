package infor;

import java.util.TimerTask;

/**
 * A task for a {@link CountedTimer}: the timer counts it as a holder until it has run or was cancelled.
 * Subclasses call super.run() first.
 */
public class DelayedRunnable extends TimerTask {
    public CountedTimer timer;
    public boolean cancelled;
    public boolean released;

    @Override
    public void run() {
        releaseTimer();
    }

    @Override
    public boolean cancel() {
        cancelled = true;
        releaseTimer();
        return super.cancel();
    }

    public final synchronized void releaseTimer() {
        if (timer != null && !released) {
            released = true;
            timer.release();
        }
    }
}

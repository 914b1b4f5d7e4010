/*
 * Declares delayed scheduling for coroutine-style code: resuming a sink after a delay, or running
 * a Runnable after a delay in a given context; the nested Companion sends scheduling to the
 * default dispatcher.
 */
package infor;

import kotlin.Unit;

public interface DelayedScheduler {

    public final class Companion {
        public static CompletionListener scheduleDelayed(long delay, Runnable runnable, CoroutineContext coroutineContext) {
            // Requires the default dispatcher to be a DefaultDelayExecutor, or the cast throws.
            return ((DefaultDelayExecutor) CoroutineDispatchers.defaultDispatcher).scheduleDelayed(delay, runnable, coroutineContext);
        }
    }

    void resumeAfterDelay(long delay, ResumableSink<? super Unit> resumableSink);

    CompletionListener scheduleDelayed(long delay, Runnable runnable, CoroutineContext coroutineContext);
}

/*
 * Groups an executor, an event store, a work scheduler and a synchronization guard, set once in
 * the constructor and exposed as final fields; the class has no behaviour of its own.
 */
package infor;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import java.util.concurrent.Executor;

public class ExecutorDispatcher {

    public final Executor executor;
    public final EventStore dispatcher;
    public final WorkScheduler listener;
    public final SynchronizationGuard handler;

    public ExecutorDispatcher(
        Executor executor, EventStore dispatcher, WorkScheduler listener, SynchronizationGuard handler) {
        this.executor = executor;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.handler = handler;
    }
}

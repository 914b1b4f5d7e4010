package infor;

import java.util.concurrent.Executor;

/**
 * Groups an executor with three collaborators; all fields are final and set only by the
 * constructor.
 */
public class ExecutorDispatcher {

    public final Executor executor;
    public final EventStore dispatcher;
    public final ClientHealthFactory listener;
    public final SyncHandler handler;

    public ExecutorDispatcher(
        Executor executor, EventStore dispatcher, ClientHealthFactory listener, SyncHandler handler) {
        this.executor = executor;
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.handler = handler;
    }
}

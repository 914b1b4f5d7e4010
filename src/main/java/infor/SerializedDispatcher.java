/*
 * A coroutine dispatcher that routes blocks through a TaskQueue on top of the main immediate
 * dispatcher. dispatch appends a block straight to the queue when the immediate dispatcher needs
 * no dispatch and the queue cannot run. Otherwise it gives the immediate dispatcher a
 * QueuedRunnable that holds the queue, the context and the block. isDispatchNeeded returns true
 * when a dispatch is needed or the queue cannot run.
 */
package infor;

import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SerializedDispatcher extends CoroutineDispatcher {

    public final TaskQueue taskQueue = new TaskQueue();

    @Override public void dispatch(CoroutineContext context, Runnable block){
        TaskQueue taskQueue = this.taskQueue;
        CoroutineDispatcher immediate = MainDispatcherLoader.dispatcher.getImmediate();
        // enqueue directly unless a dispatch is needed or the queue can run
        if (!immediate.isDispatchNeeded(context) && !taskQueue.canRun()) {
            taskQueue.enqueue(block);
        } else {
            immediate.dispatch(context, new QueuedRunnable(taskQueue, context, block));
        }
    }

    @Override public boolean isDispatchNeeded(CoroutineContext context){
        if (MainDispatcherLoader.dispatcher.getImmediate().isDispatchNeeded(context)) {
            return true;
        }
        return !taskQueue.canRun();
    }
}

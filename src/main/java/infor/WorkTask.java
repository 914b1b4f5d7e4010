/*
 * Base for runnable work operations: run executes doWork and records SUCCESS, or FAILURE with the
 * thrown error, in result. cancelWork cancels a work id and its dependents in the database, stops
 * its runner and tells each message sink.
 */
package infor;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;

import java.util.LinkedList;
import androidx.work.Operation;

public abstract class WorkTask implements Runnable {
    public final OperationResult result = new OperationResult();

    /**
     * Walks dependents breadth-first from str, setting each one that is not SUCCEEDED or FAILED to
     * CANCELLED. No visited set is kept, so an id reachable by two paths is processed twice. Only
     * str itself is interrupted in the processor.
     */
    public void cancelWork(WorkLauncher workLauncher, String str) {
        WorkDatabase workDatabase = workLauncher.workDatabase;
        NullnessMarker workSpecs = workDatabase.u();
        DependencyQueries dependencies = workDatabase.p();
        LinkedList linkedList = new LinkedList();
        linkedList.add(str);
        while (!linkedList.isEmpty()) {
            String str2 = (String) linkedList.remove();
            WorkSpecQueries workSpecQueries = (WorkSpecQueries) workSpecs;
            WorkInfo.State state = workSpecQueries.getState(str2);
            if (!(state == WorkInfo.State.SUCCEEDED || state == WorkInfo.State.FAILED)) {
                workSpecQueries.setState(WorkInfo.State.CANCELLED, str2);
            }
            linkedList.addAll(((DependencyQueriesImpl) dependencies).getDependentWorkSpecIds(str2));
        }
        WorkProcessor processor = workLauncher.processor;
        synchronized (processor.lock) {
            boolean z = true;
            Logger2.getInstance().debug(WorkProcessor.TAG, String.format("Processor cancelling %s", str));
            processor.cancelledIds.add(str);
            WorkRunner remove = processor.foregroundWorkers.remove(str);
            // A runner found in the foreground map is preferred, and only then is
            // stopForegroundIfIdle called after the interrupt.
            if (remove == null) {
                z = false;
            }
            if (remove == null) {
                remove = processor.enqueuedWorkers.remove(str);
            }
            WorkProcessor.interrupt(str, remove);
            if (z) {
                processor.stopForegroundIfIdle();
            }
        }
        for (MessageSink onMessage : workLauncher.messageSinks) {
            onMessage.onMessage(str);
        }
    }

    public abstract void doWork();

    @Override
    public void run() {
        try {
            doWork();
            this.result.setState(Operation.SUCCESS);
        } catch (Throwable th) {
            this.result.setState(new Operation.State.FAILURE(th));
        }
    }
}

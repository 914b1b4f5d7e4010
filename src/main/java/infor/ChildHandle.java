/*
 * Coroutine job node linking a child to its parent job. On cancellation it passes the parent job
 * to the wrapped Listener3, and child errors go to the parent's handleChildError.
 */
package infor;

import kotlin.Unit;
import kotlinx.coroutines.JobNode;

public final class ChildHandle extends JobNode implements ChildJobHandle {

    public final Listener3 job;

    public ChildHandle(Listener3 job) {
        this.job = job;
    }

    @Override
    public void onCancelled(Throwable t) {
        this.job.onEvent(this.getParentJob());
    }

    @Override
    public JobHandle getParent() {
        return this.getParentJob();
    }

    @Override
    public boolean handleError(Throwable t) {
        return this.getParentJob().handleChildError(t);
    }

    /**
     * Called as a completion handler: the value is cast to Throwable, forwarded to onCancelled,
     * and Unit is returned.
     */
    @Override
    public Object apply(Object value) {
        this.onCancelled((Throwable) value);
        return Unit.INSTANCE;
    }
}

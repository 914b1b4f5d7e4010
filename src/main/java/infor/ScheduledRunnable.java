/*
 * When run, posts a ScheduledRunnableTask wrapping this object to the scheduler of the owner's
 * delegate, which must be a ServiceHost. That task can read first and second.
 */
package infor;

public final class ScheduledRunnable implements Runnable {
    public final GServicesLookup owner;
    public final long first;
    public final long second;

    public ScheduledRunnable(GServicesLookup gServicesLookup, long first, long second) {
        this.owner = gServicesLookup;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        ((ServiceHost) this.owner.delegate).core.getScheduler().post(new ScheduledRunnableTask(this));
    }
}

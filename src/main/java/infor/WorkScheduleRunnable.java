/*
 * Runnable that logs the work spec's id at debug level under WorkTracker's tag and then hands the
 * spec to the tracker's scheduler.
 */
package infor;

public class WorkScheduleRunnable implements Runnable {
    public final WorkTracker processor;
    public final WorkSpec workSpec;

    public WorkScheduleRunnable(WorkTracker workTracker, WorkSpec workSpecVar) {
        this.processor = workTracker;
        this.workSpec = workSpecVar;
    }

    @Override
    public void run() {
        Logger.getInstance().debug(WorkTracker.TAG, String.format("Scheduling work %s", this.workSpec.workSpecId));
        this.processor.scheduler.schedule(this.workSpec);
    }
}

package infor;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/** Reschedules the upload of every transport context that still has stored events (DispatchTask2 kind 7). */
public final class RescheduleTask {
    public final EventStore eventStore;
    public final WorkScheduler scheduler;

    public RescheduleTask(EventStore eventStore, WorkScheduler scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
}

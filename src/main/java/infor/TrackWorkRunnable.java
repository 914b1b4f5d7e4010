/*
 * Looks up a work spec by id in the WorkManager database and, when it exists and has constraints,
 * records it in the foreground processor's collections.
 */
package infor;

import androidx.work.impl.WorkDatabase;

public class TrackWorkRunnable implements Runnable {

    public TrackWorkRunnable(
            androidx.work.impl.foreground.ForegroundProcessor processor, WorkDatabase database, String workSpecId) {
        this.service = processor;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    public final androidx.work.impl.foreground.ForegroundProcessor service;
    public final WorkDatabase database;
    public final String workSpecId;

    @Override
    public void run() {
        WorkSpecEntry workSpec =
                ((WorkSpecQueries) database.u()).findById(workSpecId);
        if (workSpec != null && workSpec.hasConstraints()) {
            // All three updates happen while holding service.i, so other code synchronized on it
            // sees them together.
            synchronized (service.i) {
                service.l.put(workSpecId, workSpec);
                service.m.add(workSpec);
                service.n.b(service.m);
            }
        }
    }
}

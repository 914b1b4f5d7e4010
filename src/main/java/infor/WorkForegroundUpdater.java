/*
 * Holds the collaborators of a WorkManager foreground updater: the two objects passed in and one
 * obtained from the database's u() call. The static block registers the log tag when the class
 * loads.
 */
package infor;

import androidx.work.impl.WorkDatabase;
import androidx.work.ForegroundUpdater;

public class WorkForegroundUpdater implements ForegroundUpdater
{
    public final Marker scheduler;
    public final ConfigSource taskExecutor;
    public final NullnessMarker workSpecDao;
    
    static {
        Logger2.createTag("WMFgUpdater");
    }
    
    public WorkForegroundUpdater(final WorkDatabase workDatabase, final Marker scheduler, final ConfigSource taskExecutor) {
        this.scheduler = scheduler;
        this.taskExecutor = taskExecutor;
        // Taken from the database once at construction and kept for the life of this object.
        this.workSpecDao = workDatabase.u();
    }
}

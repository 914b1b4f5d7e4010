/*
 * A Runnable that, when run, asks the WorkManager's processor to start the work item named by
 * workId, passing the stored runtime extras unchanged.
 */
package infor;

import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

public class WorkStartRunnable implements Runnable {
    public WorkManagerImpl processor;
    public String workId;
    public WorkerParameters.RuntimeExtras runtimeExtras;

    public WorkStartRunnable(WorkManagerImpl processor, String workId, WorkerParameters.RuntimeExtras runtimeExtras) {
        this.processor = processor;
        this.workId = workId;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public void run() {
        this.processor.getProcessor().startWork(this.workId, this.runtimeExtras);
    }
}

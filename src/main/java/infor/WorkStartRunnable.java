package infor;

import androidx.work.WorkerParameters;

/**
 * Defers starting workId with its runtime extras through the processor's workProcessor until an
 * executor runs it.
 */
public class WorkStartRunnable implements Runnable {
    public WorkSchedulerImpl processor;
    public String workId;
    public WorkerParameters.RuntimeExtras runtimeExtras;

    public WorkStartRunnable(WorkSchedulerImpl processor, String workId, WorkerParameters.RuntimeExtras runtimeExtras) {
        this.processor = processor;
        this.workId = workId;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public void run() {
        this.processor.workProcessor.startWork(this.workId, this.runtimeExtras);
    }
}

package infor;

import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class CancelOnCompletion extends Lambda implements Transformer3 {
    public final JobHandle job;

    public CancelOnCompletion(Executor executor, JobHandle job) {
        super(1);
        this.job = job;
    }

    @Override
    public Object apply(Object obj) {
        // The cause is ignored, so the job is cancelled whether completion was normal or failed.
        Throwable cause = (Throwable) obj;
        JobHandle.DefaultMethods.cancel(this.job, null, 1, null);
        return Unit.INSTANCE;
    }
}

/*
 * A one-argument Kotlin function that, whatever Throwable it receives, cancels the stored
 * coroutine Job and returns Unit.
 */
package infor;

import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class CancelOnCompletion extends Lambda implements Transformer3 {
    public final kotlinx.coroutines.Job job;

    public CancelOnCompletion(Executor executor, kotlinx.coroutines.Job job) {
        super(1);
        this.job = job;
    }

    @Override
    public Object apply(Object obj) {
        Throwable cause = (Throwable) obj;
        // The received cause is ignored; a null cause makes the Job use its default cancellation
        // exception.
        this.job.cancel((java.util.concurrent.CancellationException) null);
        return Unit.INSTANCE;
    }
}

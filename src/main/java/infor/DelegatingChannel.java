/*
 * Coroutine job that forwards send, receiveCatching and close to a wrapped channel while keeping
 * its own job state. cancel does nothing once the job has failed or is already cancelling.
 * Otherwise it turns a null cause into a JobCancelledException carrying this job's message and
 * passes it to cancelInternal.
 */
package infor;

import java.util.concurrent.CancellationException;
import kotlin.Unit;

public class DelegatingChannel<E> extends CoroutineBase<Unit> implements MessageChannel<E> {
    public final MessageChannel<E> delegate;

    public DelegatingChannel(JobContext coroutineContext, MessageChannel<E> channel, boolean initParent, boolean active) {
        super(coroutineContext, initParent, active);
        this.delegate = channel;
    }

    @Override
    public void cancelInternal(Throwable th) {
        // The cause becomes a CancellationException. The wrapped channel is cancelled before this
        // job, so both stop with the same exception.
        CancellationException exception = Job2.toCancellationException(this, th, null, 1, null);
        this.delegate.cancel(exception);
        cancelImpl(exception);
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        Object state = getState();
        // Does nothing once the job has failed, or is finishing and already cancelling.
        if ((state instanceof CompletedFailure) || ((state instanceof Job2.Finishing) && ((Job2.Finishing) state).isCancelling())) {
            return;
        }
        if (cancellationException == null) {
            cancellationException = new JobCancelledException(cancellationMessage(), null, this);
        }
        cancelInternal(cancellationException);
    }

    @Override
    public boolean close(Throwable th) {
        return this.delegate.close(th);
    }

    @Override
    public Object send(E e, ValueSource<? super Unit> valueSource) {
        return this.delegate.send(e, valueSource);
    }

    @Override
    public Object receiveCatching(ValueSource<? super ChannelResult2<? extends E>> valueSource) {
        return this.delegate.receiveCatching(valueSource);
    }
}

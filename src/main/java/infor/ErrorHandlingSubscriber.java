/*
 * Coroutine that closes its delegate channel when it completes. A normal result closes it without
 * a cause. An error closes it with the cause, and that cause goes to the context's exception
 * handler only if close returns false and the error was not already handled.
 */
package infor;

public class ErrorHandlingSubscriber<E> extends DelegatingChannel implements FlowValue<E> {
    public ErrorHandlingSubscriber(CoroutineContext coroutineContext, Channel<E> channel) {
        super(coroutineContext, channel, true, true);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public void handleError(Throwable cause, boolean handled) {
        if (!this.delegate.close(cause) && !handled) {
            ExceptionHandlers.handle(this.parentContext, cause);
        }
    }

    @Override
    public void onValue(Object value) {
        this.delegate.close(null);
    }
}

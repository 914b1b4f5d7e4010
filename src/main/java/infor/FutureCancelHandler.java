/*
 * Completion handler that carries an outcome into a held future. A null cause requires the future
 * to be done already. A cancellation cancels the future with interruption. Any other error sets
 * the error's cause on the future, or the error itself when it has no cause.
 */
package infor;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FutureCancelHandler extends FunctionBase implements Function1 {
    public final FutureHolder<Object> future;

    public FutureCancelHandler(FutureHolder<Object> futureHolder) {
        super(1);
        this.future = futureHolder;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        if (th == null) {
            if (!this.future.future.isDone()) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        } else if (th instanceof CancellationException) {
            this.future.future.cancel(true);
        } else {
            Completer<Object> completer = this.future.future;
            Throwable cause = th.getCause();
            completer.setException(cause != null ? cause : th);
        }
        return Unit.INSTANCE;
    }
}

/*
 * A single-argument function that ignores its argument and calls the stored function with the
 * stored receiver through UndeliveredElements.callCatching. A returned UndeliveredElementException
 * is reported to the exception handler of the stored coroutine context instead of being thrown,
 * and Unit is returned either way.
 */
package infor;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

public final class LambdaImpl extends FunctionBase implements Transformer3 {
    public final Transformer3<Object, Unit> function;
    public final Object receiver;
    public final CoroutineContext continuation;

    @Override
    public Object invoke(Object obj) {
        UndeliveredElementException exception = UndeliveredElements.callCatching(this.function, this.receiver, null);
        if (exception != null) {
            CoroutineExceptionHandlerKt.handleCoroutineException(this.continuation, exception);
        }
        return Unit.INSTANCE;
    }

    public LambdaImpl(Transformer3<Object, Unit> function, Object obj, CoroutineContext coroutineContext) {
        super(1);
        this.function = function;
        this.receiver = obj;
        this.continuation = coroutineContext;
    }

}

package infor;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow collector that counts values in {@link #counterHolder} and forwards them to
 * {@link #delegate} while the count is below {@link #limit}; after that the value goes to
 * {@link SuspendFunctionsKt#suspendAndThrow}.
 */
public final class LimitedEmitter implements FlowCollector<Object> {

    public final IntHolder counterHolder;

    public final int limit;

    public final FlowCollector delegate;

    public LimitedEmitter(IntHolder counterHolder, int limit, FlowCollector delegate) {
        this.counterHolder = counterHolder;
        this.limit = limit;
        this.delegate = delegate;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation<? super Unit> $completion) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The count is raised before the comparison. With limit 3, the first two values are
        // forwarded and the third is not. A limit of 1 or less forwards nothing.
        counterHolder.value++;
        int intRef = counterHolder.value;
        Object result;
        if (intRef < limit) {
            result = delegate.emit(value, $completion);
            // The suspension marker is passed up so the caller suspends instead of continuing.
            if (result == coroutine_suspended) {
                return result;
            }
            return Unit.INSTANCE;
        } else {
            SuspendFunctionsKt.suspendAndThrow(delegate, value, $completion);
            return coroutine_suspended;
        }
    }
}

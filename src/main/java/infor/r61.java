package infor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Joins both parent interfaces and redeclares emit with a continuation parameter.
 */
public interface r61<T> extends SharedFlow<T>, FlowCollector<T> {

    @Override
    Object emit(T value, Continuation<? super Unit> continuation);

    /** Flow's and SharedFlow's collect, which Java sees as two methods of one erasure. */
    @Override
    Object collect(FlowCollector collector, Continuation continuation);
}

package infor;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Defines a single collect operation that takes a FlowCollector and a ValueSource and returns an
 * Object.
 */
public interface SuspendFlow<T> {
    Object collect(FlowCollector<? super T> flowCollector, ValueSource<? super Unit> continuation);
}

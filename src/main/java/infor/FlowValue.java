package infor;

/**
 * Combines CoroutineScope and ErrorAwareListener for values of type E and declares nothing of its own.
 */
public interface FlowValue<E> extends kotlinx.coroutines.CoroutineScope, ErrorAwareListener<E> {
}

/*
 * Adds to SuspendFlow a configure step taking a context, capacity and overflow strategy.
 */
package infor;

public interface FlowCollector2<T> extends SuspendFlow<T> {
    SuspendFlow<T> configure(CoroutineContext context, int capacity, BufferOverflowStrategy onBufferOverflow);
}

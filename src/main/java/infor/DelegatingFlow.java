/*
 * Wraps another FlowSource and forwards collect to it unchanged; the second constructor argument
 * is not kept.
 */
package infor;

import kotlinx.coroutines.flow.FlowCollector;

public final class DelegatingFlow<T> implements FlowSource<T>, SuspendFlow, ConfigurableFlow<T> {

    public final FlowSource<T> delegate;

    public DelegatingFlow(FlowSource<? extends T> delegate, JobHandle unused) {
        this.delegate = (FlowSource<T>) delegate;
    }

    @Override
    public SuspendFlow<T> configure(CoroutineContext ctx, int capacity, BufferOverflowStrategy overflowStrategy) {
        // Capacity 0 or -3 with SUSPEND needs no buffer, so the flow itself is returned; any other
        // capacity or strategy gets a BufferedFlow around this one.
        if ((capacity == 0 || capacity == -3) && overflowStrategy == BufferOverflowStrategy.SUSPEND) {
            return this;
        }
        return new BufferedFlow<>(this, ctx, capacity, overflowStrategy);
    }

    @Override
    public Object collect(FlowCollector collector, ValueSource continuation) {
        return delegate.collect(collector, continuation);
    }
}

/*
 * Base for list-node subscribers: fetch always yields ChannelSymbols.SUCCESS, subclasses handle
 * closed channels, and by default there is no cancellation handler.
 */
package infor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class AbstractSubscriber<E> extends ListNode implements ItemStore<E> {
    @Override
    public Object fetch() {
        return ChannelSymbols.SUCCESS;
    }

    public abstract void dispatch(ClosedChannel<?> closed);

    public Function1<Throwable, Unit> getCancellationHandler(E element) {
        return null;
    }
}

package infor;

public abstract class AbstractSubscriber<E> extends ListNode implements ItemStore<E> {
    @Override
    public Object fetch() {
        // This always reports SUCCESS.
        return ChannelSymbols.SUCCESS;
    }

    public abstract void dispatch(ClosedChannel<?> closed);

    /**
     * No element has a cancellation handler unless a subclass overrides this.
     */
    public vn0<Throwable, l72> getCancellationHandler(E element) {
        return null;
    }
}

package infor;

public class DelegatingProvider<T> implements ValueProvider<T> {
    public static final int DEFAULT_VALUE = 0;
    public ProviderHandler<T> handler;
    /**
     * The field is volatile so that a delegate replaced on one thread is seen by get() on others.
     */
    public volatile ValueProvider<T> delegate;

    public DelegatingProvider(ProviderHandler<T> handler, ValueProvider<T> delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    @Override
    public T get() {
        return this.delegate.get();
    }
}

/*
 * Provider that answers get by forwarding to its current delegate. The delegate field is volatile,
 * so a delegate replaced on one thread is seen by callers on others.
 */
package infor;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public class DelegatingProvider<T> implements Provider<T> {
    public static final int DEFAULT_VALUE = 0;
    public Deferred.DeferredHandler<T> handler;
    public volatile Provider<T> delegate;

    public DelegatingProvider(Deferred.DeferredHandler<T> handler, Provider<T> delegate) {
        this.handler = handler;
        this.delegate = delegate;
    }

    @Override
    public T get() {
        return this.delegate.get();
    }
}

/*
 * Shared Provider of Flagged values: each instance wraps one ReferrerFlags in a ConstantSupplier
 * through EscapeUtils.wrap, and get returns what that delegate yields.
 */
package infor;

import javax.inject.Provider;

public final class CachedProvider2 implements Provider<Flagged> {
    public static final CachedProvider2 INSTANCE = new CachedProvider2();

    public final Provider<Flagged> delegate;

    {
        ReferrerFlags initializer = new ReferrerFlags();
        delegate = EscapeUtils.wrap(new ConstantSupplier<>(initializer));
    }

    @Override
    public final Flagged get() {
        return delegate.get();
    }
}

/*
 * Returns a new ElapsedRealtimeClock on every get. InstanceHolder provides a lazily created shared
 * supplier.
 */
package infor;

import javax.inject.Provider;

public final class DefaultSupplier implements Provider {
    public static final class InstanceHolder {
        public static final DefaultSupplier INSTANCE = new DefaultSupplier();
    }

    public DefaultSupplier() {
    }

    @Override
    public Object get() {
        return new ElapsedRealtimeClock();
    }
}

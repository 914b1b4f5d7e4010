/*
 * Singleton Provider of FlagSet whose get delegates to a wrapped provider built once around a
 * ConstantSupplier holding one ServiceFlags instance.
 */
package infor;

import javax.inject.Provider;

public final class ItemSetProvider implements Provider<FlagSet> {
    public static final ItemSetProvider INSTANCE = new ItemSetProvider();
    public final Provider<FlagSet> delegate = EscapeUtils.wrap(new ConstantSupplier(new ServiceFlags()));

    @Override
    public final FlagSet get() {
        return this.delegate.get();
    }
}

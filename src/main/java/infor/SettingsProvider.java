/*
 * Singleton raw Provider whose get returns the value of a wrapped delegate built once around a
 * ConstantSupplier of a single SettingsFactory, typed as an AvailabilityCheck provider.
 */
package infor;

import javax.inject.Provider;

public final class SettingsProvider implements Provider {

    public static final SettingsProvider INSTANCE = new SettingsProvider();

    @Override
    public final Object get() {
        return this.delegate.get();
    }

    public final Provider<AvailabilityCheck> delegate =
            EscapeUtils.wrap(new ConstantSupplier(new SettingsFactory()));
}

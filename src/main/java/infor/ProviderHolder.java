/*
 * Singleton Provider that hands out a MeasurementConfig from a provider built once over a
 * ProviderFactory.
 */
package infor;

import javax.inject.Provider;

public final class ProviderHolder implements Provider {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public final Provider<MeasurementConfig> provider = EscapeUtils.wrap(new ConstantSupplier(new ProviderFactory()));

    @Override
    public final Object get() {
        return (MeasurementConfig) this.provider.get();
    }
}

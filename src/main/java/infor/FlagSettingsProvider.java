/*
 * Singleton provider that builds one FlagSettingsImpl and wraps it with SupplierWrappers. get
 * returns whatever that wrapped supplier yields, cast to FlagSettings.
 */
package infor;

import javax.inject.Provider;

public final class FlagSettingsProvider implements Provider {
    public static final FlagSettingsProvider INSTANCE = new FlagSettingsProvider();
    public final Provider<FlagSettings> supplier;

    public FlagSettingsProvider() {
        FlagSettingsImpl flagSettings = new FlagSettingsImpl();
        InstanceSupplier instanceSupplier = new InstanceSupplier<>(flagSettings);
        supplier = SupplierWrappers.wrap(instanceSupplier);
    }

    @Override
    public final Object get() {
        return (FlagSettings) supplier.get();
    }
}

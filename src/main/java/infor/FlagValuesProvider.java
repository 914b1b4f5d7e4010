/*
 * Singleton provider over a FlagValuesImpl created once in the constructor. get delegates to the
 * supplier that SupplierWrappers builds around it and casts the result to FlagValues.
 */
package infor;

import javax.inject.Provider;

public final class FlagValuesProvider implements Provider {
    public static final FlagValuesProvider INSTANCE = new FlagValuesProvider();
    public final Provider<FlagValues> supplier;

    public FlagValuesProvider() {
        FlagValuesImpl flagValues = new FlagValuesImpl();
        InstanceSupplier instanceSupplier = new InstanceSupplier<>(flagValues);
        supplier = SupplierWrappers.wrap(instanceSupplier);
    }

    @Override
    public final Object get() {
        return (FlagValues) supplier.get();
    }
}

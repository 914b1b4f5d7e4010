/*
 * Shared supplier that returns the default value of the flag obtained from
 * MeasurementFlags.supplier.
 */
package infor;

public final class DefaultLongProvider implements ValueSupplier2 {
    public static final ValueSupplier2 INSTANCE = new DefaultLongProvider();

    @Override
    public final Object get() {
        FlagCache<Long> flagCache = ConfigRegistry.longFlag;
        return MeasurementFlags.supplier.get().defaultValue();
    }
}

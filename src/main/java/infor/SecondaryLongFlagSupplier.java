/*
 * Supplies a flag value by asking SecondaryFlagDefaults' shared instance for its current value on
 * each get call.
 */
package infor;

public final class SecondaryLongFlagSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new SecondaryLongFlagSupplier();

    @Override
    public final Object get() {
        FlagCache<Long> flag = ConfigRegistry.longFlag;
        return SecondaryFlagDefaults.INSTANCE.get().currentValue();
    }
}

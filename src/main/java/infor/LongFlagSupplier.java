/*
 * Supplies a flag value by reading through PrimaryFlagDefaults' shared supplier on each get call.
 */
package infor;

public final class LongFlagSupplier implements ValueSupplier {
    public static final ValueSupplier INSTANCE = new LongFlagSupplier();

    @Override
    public final Object get() {
        FlagCache<Long> flag = ConfigRegistry.longFlag;
        return PrimaryFlagDefaults.INSTANCE.supplier.get().readValue();
    }
}

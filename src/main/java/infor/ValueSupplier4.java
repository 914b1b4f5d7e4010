/*
 * Singleton supplier whose get returns the value of the object that FlagDefaults.SUPPLIER
 * supplies.
 */
package infor;

public final class ValueSupplier4 implements ValueSupplier2 {
    public static final ValueSupplier2 INSTANCE = new ValueSupplier4();

    @Override
    public final Object get() {
        FlagCache<Long> key = ConfigRegistry.flag;
        return FlagDefaults.SUPPLIER.get().getValue();
    }
}

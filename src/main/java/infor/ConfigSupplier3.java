/*
 * Singleton Supplier of BooleanFlags. It builds a BooleanFlagsSupplier, wraps it in
 * SupplierDelegate and then in Suppliers.wrap, and forwards every get() to the result.
 */
package infor;

public final class ConfigSupplier3 implements Supplier<BooleanFlags> {

    public static final ConfigSupplier3 INSTANCE = new ConfigSupplier3();

    public final Supplier<BooleanFlags> delegate;

    public ConfigSupplier3() {
        BooleanFlagsSupplier flagsSupplier = new BooleanFlagsSupplier();
        SupplierDelegate supplier = new SupplierDelegate<>(flagsSupplier);
        delegate = Suppliers.wrap(supplier);
    }

    /**
     * Calls get() and reads isFlagA to force the flags to be produced, discards the flag value,
     * and always returns true.
     */
    public static boolean ensureLoaded() {
        INSTANCE.get().isFlagA();
        return true;
    }

    @Override
    public final BooleanFlags get() {
        return delegate.get();
    }
}

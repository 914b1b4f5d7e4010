package infor;

/**
 * Supplies the current configuration value.
 */
public final class ConfigValueSupplier implements ValueSupplier2 {

    public static final ValueSupplier2 INSTANCE = new ConfigValueSupplier();

    @Override
    public final Object get() {
        // Loads the flag definitions before the value is read.
        ConfigFlag<Long> flag = ConfigFlags.valueFlag;
        IntegrityConfig zero = ConfigSupplier3.INSTANCE;


        return zero.getConfig().getValue();
    }

}

/*
 * Supplies a flag value by reading the app root's config value and casting it to an int.
 */
package infor;

public final class ConfigIntSupplier implements FlagValueSupplier {
    public static final FlagValueSupplier INSTANCE = new ConfigIntSupplier();

    @Override
    public final Object get() {
        ConfigFlag<Long> flag = ConfigFlags.longFlag;
        return (int) AppRoot.INSTANCE.get().getConfigValue();
    }
}

/*
 * Singleton supplier whose get returns the current value of the shared ConfigSource instance.
 */
package infor;

public final class ValueProvider implements ValueSupplier2 {
    public static final ValueSupplier2 INSTANCE = new ValueProvider();

    @Override
    public final Object get() {
        ConfigFlag<Long> flag = ConfigRegistry.longFlag;
        return ConfigSource.instance.get().getValue();
    }
}

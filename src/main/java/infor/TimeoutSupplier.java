/*
 * Singleton ValueSupplier2 whose get() returns the value held by the component of
 * AppRoot.INSTANCE.
 */
package infor;

public final class TimeoutSupplier implements ValueSupplier2 {

    public static final ValueSupplier2 INSTANCE = new TimeoutSupplier();

    @Override
    public final Object get() {
        ConfigFlag<Long> flag = ConfigRegistry.LONG_KEY;
        return AppRoot.INSTANCE.getComponent().getValue();
    }
}

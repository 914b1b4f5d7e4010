/*
 * Singleton ValueSupplier2 whose get() returns the value held by the component of
 * SessionRoot.INSTANCE.
 */
package infor;

public final class FlagSupplier2 implements ValueSupplier2 {

    public static final ValueSupplier2 INSTANCE = new FlagSupplier2();

    @Override
    public final Object get() {
        ConfigFlag<Long> flag = ConfigRegistry.LONG_KEY;
        return SessionRoot.INSTANCE.getComponent().getValue();
    }
}

/*
 * Singleton supplier whose get() returns the timeout value read from the current AppRoot instance.
 */
package infor;

public final class TimeoutSupplier2 implements ValueSupplier2 {

    public static final ValueSupplier2 INSTANCE = new TimeoutSupplier2();

    @Override
    public final Object get() {
        Flag<Long> flag = Flags.longFlag;
        return AppRoot.INSTANCE.get().timeout();
    }
}

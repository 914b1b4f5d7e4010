/*
 * Singleton supplier whose get() returns the count value read from the current AppRoot instance.
 */
package infor;

public final class CountSupplier implements ValueSupplier2 {

    public static final ValueSupplier2 INSTANCE = new CountSupplier();

    @Override
    public final Object get() {
        Flag<Long> flag = Flags.longFlag;
        return AppRoot.INSTANCE.get().count();
    }
}

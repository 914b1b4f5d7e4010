/*
 * Shared supplier whose get reads AppRoot's root int value on every call and returns it cast to
 * int and boxed as an Integer.
 */
package infor;

public final class IntProvider
        implements ValueSupplier2 {

    public static final ValueSupplier2 instance = new IntProvider();

    @Override
    public final Object get() {
        ConfigFlag<Long> flag = ConfigRegistry.KEY;
        return (int) AppRoot.INSTANCE.getRoot().getIntValue();
    }
}

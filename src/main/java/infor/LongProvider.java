/*
 * Shared supplier whose get reads AppRoot's root long value on every call and returns it boxed as
 * a Long.
 */
package infor;

public final class LongProvider implements ValueSupplier2 {
    public static final ValueSupplier2 instance = new LongProvider();

    @Override
    public final Object get() {
        ConfigFlag<Long> flag = ConfigRegistry.KEY;
        return Long.valueOf(AppRoot.INSTANCE.getRoot().getLongValue());
    }
}

/*
 * Supplies no value: get always returns null, through one shared instance.
 */
package infor;

public final class EmptyProvider implements ValueSupplier3 {
    public static final EmptyProvider INSTANCE = new EmptyProvider();

    @Override
    public Object get() {
        Object i = DoubleCheckProvider.UNINITIALIZED;
        return null;
    }
}

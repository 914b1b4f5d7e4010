/*
 * Supplies a BooleanStateCheck through a shared INSTANCE. Its constructor wraps a constant
 * supplier of one DefaultBooleanStateCheck with EscapeUtils.wrap, and get passes straight to that
 * wrapper.
 */
package infor;

public final class SingletonSupplier implements Supplier<BooleanStateCheck> {

    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    public final Supplier<BooleanStateCheck> delegate;

    public SingletonSupplier() {
        BooleanStateCheck instance = new DefaultBooleanStateCheck();
        ConstantSupplier constant = new ConstantSupplier<>(instance);
        delegate = EscapeUtils.wrap(constant);
    }

    @Override
    public BooleanStateCheck get() {
        return delegate.get();
    }
}

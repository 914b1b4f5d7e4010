package infor;

public final class FlagSupplier implements FlagValueSupplier {
    public static final FlagValueSupplier INSTANCE = new FlagSupplier();

    @Override
    public final Object get() {
        // Touches CommonKeys so that it is initialized first
        TypedKey<Long> key = CommonKeys.LONG_KEY;
        return ComponentProvider.INSTANCE.get().getFlagValue();
    }
}

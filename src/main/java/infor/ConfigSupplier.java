package infor;

public final class ConfigSupplier implements FlagValueSupplier {
    public static final FlagValueSupplier INSTANCE = new ConfigSupplier();

    @Override
    public final Object get() {
        // Touches CommonKeys so that it is initialized first
        TypedKey<Long> key = CommonKeys.LONG_KEY;
        return CoreProvider.INSTANCE.get().getConfigValue();
    }
}

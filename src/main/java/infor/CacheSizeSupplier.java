package infor;

public final class CacheSizeSupplier implements ValueSupplier2 {
    public final static ValueSupplier2 INSTANCE = new CacheSizeSupplier();
    @Override
    public final Object get() {
        TypedKey<Long> key = ConfigRegistry.SIZE_KEY;
        // The value is boxed as a Long to match the key's type, keeping the full size.
        return Long.valueOf(AppRoot.INSTANCE.get().getCacheSize());
    }
}

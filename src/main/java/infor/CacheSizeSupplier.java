package infor;

public final class CacheSizeSupplier implements ValueSupplier2 {
    public final static ValueSupplier2 INSTANCE = new CacheSizeSupplier();
    @Override
    public final Object get() {
        TypedKey<Long> key = ConfigRegistry.SIZE_KEY;
        // The int cast makes this an Integer even though the key is typed Long, and a larger size
        // is cut down.
        return (int) AppRoot.INSTANCE.get().getCacheSize();
    }
}

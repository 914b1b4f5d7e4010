/*
 * Supplies the disk size read from the shared ConfigSupplier3 instance each time get() is called.
 */
package infor;

public final class DiskSizeSupplier implements ValueSupplier2 {
    public final static ValueSupplier2 INSTANCE = new DiskSizeSupplier();

    @Override
    public final Object get() {
        TypedKey<Long> key = ConfigRegistry.SIZE_KEY;
        return ConfigSupplier3.INSTANCE.get().getDiskSize();
    }
}

/*
 * Supplies, through one shared instance, the value from getValue on whatever
 * SingletonSupplier.INSTANCE.get() returns, read afresh on each get call.
 */
package infor;

public final class DefaultValueSupplier implements ValueSupplier2<Object> {
    public static final ValueSupplier2<Object> instance = new DefaultValueSupplier();

    @Override
    public final Object get() {
        Object obj;
        FlagCache<Long> longKey;
        longKey = ConfigRegistry.longKey;
        obj = SingletonSupplier.INSTANCE.get().getValue();
        return obj;
    }
}

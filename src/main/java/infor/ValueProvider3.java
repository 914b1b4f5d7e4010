/*
 * Singleton supplier that reads the current value from FlagStore's supplier again on each get
 * call.
 */
package infor;

public final class ValueProvider3 implements FlagSupplier {

    public static final FlagSupplier INSTANCE =
            new ValueProvider3();

    @Override
    public final Object get() {
        TypedKey<Long> typedKey = ConfigRegistry.longKey;
        return FlagStore.INSTANCE.supplier.get().value();
    }
}

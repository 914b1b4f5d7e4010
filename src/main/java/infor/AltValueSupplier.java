/*
 * Shared supplier whose get returns the long value of the object currently held by
 * AltProviderSingleton.instance.
 */
package infor;

public final class AltValueSupplier implements ValueSupplier2 {
    public static final ValueSupplier2 instance = new AltValueSupplier();

    @Override
    public final Object get() {
        final ConfigFlag<Long> flag = FlagDefinitions.longFlag;
        return AltProviderSingleton.instance.get().getLongValue();
    }
}

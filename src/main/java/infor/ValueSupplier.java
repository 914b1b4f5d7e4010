/*
 * Shared supplier whose get returns the value of the object currently supplied by
 * ProviderSingleton's delegate.
 */
package infor;

public final class ValueSupplier implements ValueSupplier2 {
    public static final ValueSupplier2 instance = new ValueSupplier();

    @Override
    public final Object get() {
        final ConfigFlag<Long> flag = FlagDefinitions.longFlag;
        return ProviderSingleton.instance.delegate.get().getValue();
    }
}

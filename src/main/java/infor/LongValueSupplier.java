/*
 * Flag supplier that returns the value currently held by the settings registry's shared instance.
 */
package infor;

public final class LongValueSupplier implements FlagSupplier {
    @Override
    public final Object get() {
        FlagKey<Long> key = CommonKeys.longFlag;
        return SettingsRegistry.instance.get().value();
    }

    public static final FlagSupplier INSTANCE = new LongValueSupplier();
}

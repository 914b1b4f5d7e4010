/*
 * Singleton supplier whose get() returns the profile value read from the current SettingsRegistry
 * instance.
 */
package infor;

public final class ProfileSupplier implements ValueSupplier2 {

    public static final ValueSupplier2 INSTANCE = new ProfileSupplier();

    @Override
    public final Object get() {
        Flag<Long> flag = Flags.longFlag;
        return SettingsRegistry.INSTANCE.get().profile();
    }
}

/*
 * Shared supplier whose get returns the status of the settings held by SettingsRegistry, read anew
 * on each call.
 */
package infor;

public final class ServiceStatusProvider implements ValueSupplier2
{
    public static final ValueSupplier2 INSTANCE;
    
    @Override
    public final Object get() {
        final FlagValue<Long> flag = FlagRegistry.longFlag;
        return SettingsRegistry.INSTANCE.getSettings().getStatus();
    }
    
    static {
        INSTANCE = new ServiceStatusProvider();
    }
}

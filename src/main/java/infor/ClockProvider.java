/*
 * Shared supplier whose get returns the current reading of the clock in ClockHolder's shared
 * instance, taken at each call.
 */
package infor;

public final class ClockProvider implements ValueSupplier2
{
    public static final ValueSupplier2 INSTANCE;
    
    @Override
    public final Object get() {
        final FlagValue<Long> flag = FlagRegistry.longFlag;
        return ClockHolder.INSTANCE.clock.getNow().getValue();
    }
    
    static {
        INSTANCE = new ClockProvider();
    }
}

/*
 * Flag source that always reports itself enabled and reads its error-logging switch from a boolean
 * flag. The static initializer builds the flags once from a factory scoped to a package name; the
 * boolean flag defaults to false, and a long flag with default 0 is also registered.
 */
package infor;

public final class ServiceFlags implements ServiceFlagSource
{
    public static final ContentStats<Boolean> maybeLogErrorEventsFlag;
    
    @Override
    public final boolean isEnabled() {
        return true;
    }
    
    @Override
    public final boolean isMaybeLogErrorEventsEnabled() {
        return ServiceFlags.maybeLogErrorEventsFlag.getValue().booleanValue();
    }
    
    static {
        final FlagFactory flagFactory = new FlagFactory(PackageNameHelper.forPackage("com.google.android.gms.measurement"));
        maybeLogErrorEventsFlag = flagFactory.createFlag("measurement.service.directly_maybe_log_error_events", false);
        flagFactory.createLongFlag("measurement.id.service.directly_maybe_log_error_events", 0L);
    }
}

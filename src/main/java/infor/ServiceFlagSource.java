package infor;

/**
 * The measurement service's flags.
 */
public interface ServiceFlagSource {
    boolean isEnabled();

    boolean isMaybeLogErrorEventsEnabled();
}

package infor;

import android.content.Context;

/** The one set of device state trackers of the app. */
public final class TrackerRegistry {
    private static TrackerRegistry instance;

    public final StateTracker<Boolean> stateTracker = new StateTracker<>();

    private TrackerRegistry() {
    }

    public static synchronized TrackerRegistry getInstance(Context context, ConfigSource taskExecutor) {
        if (instance == null) {
            instance = new TrackerRegistry();
        }
        return instance;
    }
}

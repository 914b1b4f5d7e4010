package infor;

import android.content.Context;

/**
 * The app's analytics: usage events, and the switch the diagnostics consent and MDM set.
 */
public interface AnalyticsManager {
    void logEvent(TrackableEvent event);

    void initialize(Context context, boolean enabled);

    void setEnabled(boolean enabled);

    default void track(TrackableEvent event) {
        logEvent(event);
    }
}

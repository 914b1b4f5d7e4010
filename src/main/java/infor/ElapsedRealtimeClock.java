package infor;

import android.os.SystemClock;

/** Implements TimeSource by using {@link android.os.SystemClock#elapsedRealtime}. */
public class ElapsedRealtimeClock implements TimeSource {
    @Override
    public long getTimeMillis() {
        // Counts from boot including deep sleep, so changes to the wall clock do not affect it.
        return SystemClock.elapsedRealtime();
    }
}

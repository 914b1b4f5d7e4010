package infor;

import android.os.SystemClock;

import java.util.EnumMap;
import java.util.Map;

/**
 * Times how long the app takes to show a screen: a screen kind is started, and stopping it gives
 * the milliseconds since its start.
 */
public final class ScreenRegistry {
    public static final ScreenRegistry INSTANCE = new ScreenRegistry();

    public enum ScreenKind {
        OPEN_CONTENT,
        DASHBOARD,
        ACTION_BAR
    }

    public final Map<ScreenKind, Long> startTimes = new EnumMap<>(ScreenKind.class);

    public static void start(ScreenKind kind) {
        INSTANCE.refresh(kind);
    }

    /** Starts timing the kind unless it runs already. */
    public static void getOrCreate(ScreenKind kind) {
        synchronized (INSTANCE.startTimes) {
            if (!INSTANCE.startTimes.containsKey(kind)) {
                INSTANCE.startTimes.put(kind, SystemClock.elapsedRealtime());
            }
        }
    }

    /** Stops timing the kind; the elapsed milliseconds, or -1 when it did not run. */
    public static long stop(ScreenKind kind) {
        Long started;
        synchronized (INSTANCE.startTimes) {
            started = INSTANCE.startTimes.remove(kind);
        }
        return started == null ? -1L : SystemClock.elapsedRealtime() - started;
    }

    /** Starts timing the kind anew. */
    public void refresh(ScreenKind kind) {
        synchronized (startTimes) {
            startTimes.put(kind, SystemClock.elapsedRealtime());
        }
    }
}

/*
 * Supplies wall-clock time in milliseconds and seconds through a lazily created shared instance.
 * getInstance first makes sure SettingsJsonParser.defaultInstance exists and then wraps it in the
 * one Clock kept in the static field.
 */
package infor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class Clock {
    public static Clock instance;
    public static final long oneHourInSeconds = TimeUnit.HOURS.toSeconds(1L);
    public static final Pattern fidPattern = Pattern.compile("\\AA[\\w-]{38}\\z");
    public final SettingsJsonParser systemClock;

    public Clock(SettingsJsonParser systemClock) {
        this.systemClock = systemClock;
    }

    public static Clock getInstance() {
        if (SettingsJsonParser.defaultInstance == null) {
            SettingsJsonParser.defaultInstance = new SettingsJsonParser(9);
        }
        SettingsJsonParser defaultInstance = SettingsJsonParser.defaultInstance;
        // Later calls return the first Clock even if defaultInstance is replaced afterwards.
        if (Clock.instance == null) {
            Clock.instance = new Clock(defaultInstance);
        }
        return Clock.instance;
    }

    public long getMillis() {
        Objects.requireNonNull(this.systemClock);
        return System.currentTimeMillis();
    }

    /**
     * The conversion truncates, so 1999 ms gives 1 s.
     */
    public long getSeconds() {
        return TimeUnit.MILLISECONDS.toSeconds(this.getMillis());
    }
}

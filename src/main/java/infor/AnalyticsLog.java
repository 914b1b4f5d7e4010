package infor;

import android.util.Log;

/**
 * The measurement library's log: errors goes to the Android log with a message and the value it is about.
 */
public final class AnalyticsLog {

    public final Channel errors = new Channel(Log.ERROR);

    /** One level of the log. */
    public static final class Channel {

        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object value) {
            Log.println(this.priority, "FA", message + ": " + value);
        }
    }
}

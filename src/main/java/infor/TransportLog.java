package infor;

import android.util.Log;

import com.google.android.datatransport.runtime.logging.Logging;

/** Logging of the event transport, under the transport's tags. */
public final class TransportLog {
    private TransportLog() {
    }

    public static void debug(String tag, String format, Object arg) {
        Logging.d(tag, format, arg);
    }

    /** A message under the tag whose text is not kept: only whether the tag logs is asked. */
    public static void log(String tag) {
        Log.isLoggable("TRuntime." + tag, Log.DEBUG);
    }
}

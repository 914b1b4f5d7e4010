package infor;

/**
 * The app's log level (android.util.Log priorities); the code reads it where it would log.
 */
public final class LogSettings {
    public static int level = android.util.Log.WARN;

    private LogSettings() {
    }
}

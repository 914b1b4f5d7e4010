/*
 * Declares a logging interface with four severity methods, each taking a message, a detail message
 * and optional throwables. It also provides a process-wide shared instance and a helper that
 * builds log tags. getInstance lazily creates a LogcatLogger at debug level when no instance has
 * been assigned. Because instance is public, another Logger2 can be installed directly.
 */
package infor;

import android.util.Log;

public abstract class Logger2
{
    public abstract void debug(String message, String detailMessage, Throwable... errors);
    public abstract void info(String message, String detailMessage, Throwable... errors);
    public abstract void warning(String message, String detailMessage, Throwable... errors);
    public abstract void error(String message, String detailMessage, Throwable... errors);


    // Shared instance.
    public static Logger2 instance;
    public static synchronized Logger2 getInstance() {
        if (instance == null) {
            instance = new LogcatLogger(Log.DEBUG);
        }

        return instance;
    }

    // Create standardized logging tag.
    public static String createTag(String tag) {
        // Prefixes "WM-" and keeps at most the first 20 characters of the tag, so the result never
        // exceeds 23 characters. For example, a 25-character tag yields "WM-" plus its first 20
        // characters, while an 8-character tag is kept whole.
        int tagLength = tag.length();

        // A capacity of 23 is the prefix plus the longest tag portion kept.
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");

        if (tagLength >= 20) {
            sb.append(tag.substring(0, 20));
        } else {
            sb.append(tag);
        }

        return sb.toString();
    }

    public static class LogcatLogger extends Logger2 {
        /**
         * Each method compares its level with this minimum. Android's level constants rise from
         * DEBUG to ERROR, so with a minimum of Log.WARN only warning and error pass the level
         * check.
         */
        public int mMinimumLoggingLevel;

        public LogcatLogger(int minimumLoggingLevel) {
            mMinimumLoggingLevel = minimumLoggingLevel;
        }

        @Override
        public void debug(String message, String detailMessage, Throwable... errors)
        {
            if (mMinimumLoggingLevel <= Log.DEBUG && errors.length >= 1) {
                Throwable error = errors[0];
            }
        }

        @Override
        public void info(String message, String detailMessage, Throwable... errors)
        {
            if (mMinimumLoggingLevel <= Log.INFO && errors.length >= 1) {
                Throwable error = errors[0];
            }
        }

        @Override
        public void warning(String message, String detailMessage, Throwable... errors)
        {
            if (mMinimumLoggingLevel <= Log.WARN && errors.length >= 1) {
                Throwable error = errors[0];
            }
        }

        @Override
        public void error(String message, String detailMessage, Throwable... errors)
        {
            if (mMinimumLoggingLevel <= Log.ERROR && errors.length >= 1) {
                Throwable error = errors[0];
            }
        }
    }
}

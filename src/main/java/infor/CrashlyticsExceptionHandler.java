/*
 * Handles uncaught exceptions by first passing the crash to a crash reporter and then handing it
 * to the previous default handler. handlingCrash stays raised for the whole time.
 */
package infor;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class CrashlyticsExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final CrashCallback crashCallback;
    public final ReportSettings reportSettings;
    public final Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * True from entry into uncaughtException until the default handler returns.
     */
    public final AtomicBoolean handlingCrash;

    public CrashlyticsExceptionHandler(CrashCallback crashCallback,
                                      ReportSettings reportSettings,
                                      Thread.UncaughtExceptionHandler defaultHandler){
        this.crashCallback = crashCallback;
        this.reportSettings = reportSettings;
        this.defaultHandler = defaultHandler;
        this.handlingCrash = new AtomicBoolean(false);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable){
        this.handlingCrash.set(true);
        // A null thread or throwable skips reporting but still reaches the default handler.
        if (thread != null && throwable != null) {
            try{
                // crashCallback must be a CrashReporter. A failed cast is an Exception, so, like
                // any Exception from the reporter, it falls through to the normal delegation
                // below.
                CrashCallback crashCallback = this.crashCallback;
                ReportSettings reportSettings = this.reportSettings;
                ((CrashReporter) crashCallback).handleUncaughtException(reportSettings, thread, throwable);
            } catch (Exception e){
            } catch (Throwable t) {
                // The default handler still runs before the error is rethrown
                Log.isLoggable("FirebaseCrashlytics", 3);
                this.defaultHandler.uncaughtException(thread, throwable);
                handlingCrash.set(false);
                // An Error or other non-Exception throwable is rethrown after delegation, so it
                // propagates out of this handler.
                throw t;
            }
        }
        Log.isLoggable("FirebaseCrashlytics", 3);
        this.defaultHandler.uncaughtException(thread, throwable);
        handlingCrash.set(false);
    }

    public interface CrashCallback {
    }
}

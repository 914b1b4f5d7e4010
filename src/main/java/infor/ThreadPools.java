/*
 * Creates process-wide executors and a main-thread Handler once, when the class is first
 * initialized.
 */
package infor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {
    public static final Handler mainHandler;
    /**
     * Each executor is single-threaded, so its tasks run one at a time in submission order.
     */
    public static final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    static {
        // Created but never stored.
        Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
    }
}

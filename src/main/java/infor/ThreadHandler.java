/*
 * Subclasses Handler only to expose its Looper and Looper-plus-Callback constructors, adding no
 * behavior.
 */
package infor;

import android.os.Handler;
import android.os.Looper;

public class ThreadHandler extends Handler {
    public ThreadHandler(Looper looper) {
        super(looper);
    }

    public ThreadHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}

/*
 * Handler bound to a given Looper, adding no behavior of its own.
 */
package infor;

import android.os.Handler;
import android.os.Looper;

public final class SimpleLooperHandler extends Handler {
    public SimpleLooperHandler(Looper looper) {
        super(looper);
    }
}

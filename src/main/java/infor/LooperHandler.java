/*
 * Plain Handler bound to the given Looper, with no behavior of its own.
 */
package infor;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}

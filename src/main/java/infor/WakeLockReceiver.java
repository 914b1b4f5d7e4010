/*
 * Static registry of wake locks keyed by integer id, with the next id to hand out starting at 1.
 */
package infor;

import android.content.BroadcastReceiver;
import android.os.PowerManager;
import android.util.SparseArray;

@Deprecated
public abstract class WakeLockReceiver extends BroadcastReceiver {
    public static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();
    public static int nextWakeLockId = 1;
}

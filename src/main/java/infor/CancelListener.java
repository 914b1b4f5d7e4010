package infor;

import android.content.DialogInterface;

/**
 * A cancelled dialog ends the wait of the thread that showed it (it waits on the lock object).
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final Object lock;

    public CancelListener(Object lock) {
        this.lock = lock;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}

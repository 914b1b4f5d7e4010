package infor;

import android.content.DialogInterface;

/**
 * A dialog button that carries on after the dialog: for a sign-in (LoginManager) the session saved
 * on the device is restored; for a waiting thread (a lock object) the wait ends.
 */
public final class RetryListener implements DialogInterface.OnClickListener {
    public final Object target;

    public RetryListener(Object target) {
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (target instanceof LoginManager) {
            ((LoginManager) target).restoreSession();
        } else {
            synchronized (target) {
                target.notifyAll();
            }
        }
    }
}

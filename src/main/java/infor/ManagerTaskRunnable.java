/*
 * Runnable that, when run, calls d on the stored manager with the int code captured at
 * construction.
 */
package infor;

public final class ManagerTaskRunnable implements Runnable {
    public final com.google.android.gms.common.api.internal.e manager;
    public final int code;

    @Override
    public final void run() {
        manager.d(code);
    }

    public ManagerTaskRunnable(com.google.android.gms.common.api.internal.e manager, int code) {
        this.manager = manager;
        this.code = code;
    }
}

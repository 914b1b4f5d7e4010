/*
 * Adapts an OfflineMetaUpdateTask to Cancellable; cancel forwards to the task's cancel with true
 * and returns its result.
 */
package infor;

public final class FutureCancelable implements Cancellable {
    public final LoginManager.OfflineMetaUpdateTask future;

    @Override
    public final boolean cancel() {
        return this.future.cancel(true);
    }

    public FutureCancelable(LoginManager.OfflineMetaUpdateTask offlineMetaUpdateTask) {
        this.future = offlineMetaUpdateTask;
    }
}

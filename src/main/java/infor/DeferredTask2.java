/*
 * Runnable that calls one of two static notifications on AppPreferences for its owner. Kind 0
 * reports a general change, and any other kind reports an offline data change.
 */
package infor;

public final class DeferredTask2 implements Runnable {
    public final int kind;
    public final AppPreferences owner;

    public DeferredTask2(AppPreferences favoritesManager, int kind) {
        this.kind = kind;
        this.owner = favoritesManager;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppPreferences.notifyChanged(this.owner);
                break;
            default:
                AppPreferences.notifyOfflineDataChanged(this.owner);
                break;
        }
    }
}

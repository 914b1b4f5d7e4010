package infor;

/**
 * kind 0 sends a change notification. Every other kind sends the offline-data notification.
 */
public final class DeferredTask2 implements Runnable {
    public final int kind;
    public final RecentFavoritesStore owner;

    public DeferredTask2(RecentFavoritesStore favoritesManager, int kind) {
        this.kind = kind;
        this.owner = favoritesManager;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RecentFavoritesStore.notifyChanged(this.owner);
                break;
            default:
                RecentFavoritesStore.notifyOfflineDataChanged(this.owner);
                break;
        }
    }
}

package infor;

/**
 * Tasks the preference collections hand to other threads.
 */
public final class DatabaseUpgradeNotifier {
    /** Writes the application collection to the preferences (ApplicationCollection.saveAsync). */
    public static final Runnable REFRESH_ACTION = () -> ApplicationCollection.INSTANCE.save();
    /** The offline database changed under the views that show it: they reload (OfflineDashboardDatabase). */
    public static final Runnable UPGRADE_NOTICE = () -> OfflineStore.getInstance().notifyOfflineDataSaved();
}

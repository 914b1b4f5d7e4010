/*
 * Collects what the server migration needs in one place. The first four dependencies are
 * providers, so each object is obtained only when its get() is called. The legacy reader and the
 * preferences migrator are held as ready instances.
 */
package infor;

import com.branerix.dashboards.storage.AppDatabase;

import javax.inject.Provider;

/**
 * Dependencies of the migration of the servers into the server database (the cumulative data
 * migration's sessionManager).
 */
public final class UseCaseFactory {
    public final Provider<ServerSettingsRepository2> serverManagerProvider;
    public final Provider<AppDatabase> databaseProvider;
    public final Provider<OfflineStore> offlineStoreProvider;
    public final Provider<DashboardDatabase> widgetCacheProvider;
    /**
     * Held directly rather than behind a provider, so this object exists as soon as the factory
     * does.
     */
    public final LegacyServerReader legacyServerReader;
    public final PreferencesMigrator preferencesMigrator;

    public UseCaseFactory(Provider<ServerSettingsRepository2> serverManagerProvider, Provider<AppDatabase> databaseProvider,
                          Provider<OfflineStore> offlineStoreProvider, Provider<DashboardDatabase> widgetCacheProvider,
                          LegacyServerReader legacyServerReader, PreferencesMigrator preferencesMigrator) {
        this.serverManagerProvider = serverManagerProvider;
        this.databaseProvider = databaseProvider;
        this.offlineStoreProvider = offlineStoreProvider;
        this.widgetCacheProvider = widgetCacheProvider;
        this.legacyServerReader = legacyServerReader;
        this.preferencesMigrator = preferencesMigrator;
    }
}

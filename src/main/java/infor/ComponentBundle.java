/*
 * Holds the seven collaborators of the settings migration, passed in together. The offline store
 * and widget cache come as Providers, so nothing is made until get() is called, while the readers
 * and the migrator are held as given. serverReader and serverParser share the type DispatchTask2,
 * so the compiler does not catch a swap of those two constructor arguments, and callers must keep
 * their order.
 */
package infor;

import javax.inject.Provider;

/**
 * Dependencies of the legacy settings migration: the offline store and widget cache, the readers
 * and the preferences migrator.
 */
public final class ComponentBundle {
    public final Provider<OfflineStore> offlineStoreProvider;
    public final Provider<DashboardDatabase> widgetCacheProvider;
    public final DispatchTask2 serverReader;
    public final PathShape settingsParser;
    public final DispatchTask2 serverParser;
    public final MapperFactory optionsReader;
    public final PreferencesMigrator preferencesMigrator;

    public ComponentBundle(Provider<OfflineStore> offlineStoreProvider, Provider<DashboardDatabase> widgetCacheProvider,
                           DispatchTask2 serverReader, PathShape settingsParser, DispatchTask2 serverParser,
                           MapperFactory optionsReader, PreferencesMigrator preferencesMigrator) {
        this.offlineStoreProvider = offlineStoreProvider;
        this.widgetCacheProvider = widgetCacheProvider;
        this.serverReader = serverReader;
        this.settingsParser = settingsParser;
        this.serverParser = serverParser;
        this.optionsReader = optionsReader;
        this.preferencesMigrator = preferencesMigrator;
    }
}

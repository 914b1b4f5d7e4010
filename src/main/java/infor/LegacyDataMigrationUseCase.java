/*
 * Groups eight collaborators into one immutable object. Each is a public final field, assigned
 * once by the constructor and never changed. The class has no behaviour, so whatever runs the
 * migration reads the fields directly.
 */
package infor;

import android.app.Application;

/**
 * Dependencies of the migration of a legacy app version's settings (LegacyDataMigrationCoroutine
 * reads them as its coordinator).
 */
public final class LegacyDataMigrationUseCase {
    public final Application context;
    /**
     * legacyServerReader and serverParser share the type DispatchTask2, so only the argument order
     * keeps them apart. Swapping them at a call site still compiles.
     */
    public final DispatchTask2 legacyServerReader;
    public final DispatchTask2 serverParser;
    public final ComponentBundle settingsMigrator;
    public final FormatterFactory fileMigrator;
    /**
     * serverOptionsReader and preferencesReader are both MapperFactory, with the same swap risk as
     * the two DispatchTask2 fields.
     */
    public final MapperFactory serverOptionsReader;
    public final PathShape serverStore;
    public final MapperFactory preferencesReader;

    /**
     * Stores every argument as given without null checks, so a missing collaborator only shows up
     * when a reader uses that field.
     */
    public LegacyDataMigrationUseCase(Application context, DispatchTask2 legacyServerReader, DispatchTask2 serverParser,
                                      ComponentBundle settingsMigrator, FormatterFactory fileMigrator,
                                      MapperFactory serverOptionsReader, PathShape serverStore, MapperFactory preferencesReader) {
        this.context = context;
        this.legacyServerReader = legacyServerReader;
        this.serverParser = serverParser;
        this.settingsMigrator = settingsMigrator;
        this.fileMigrator = fileMigrator;
        this.serverOptionsReader = serverOptionsReader;
        this.serverStore = serverStore;
        this.preferencesReader = preferencesReader;
    }
}

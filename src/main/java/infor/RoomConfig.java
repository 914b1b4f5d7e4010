/*
 * Holds in final fields the options for opening a Room database, all set once by the constructor.
 * isMigrationRequired combines requireMigration, the destructive-downgrade flag and the exempt
 * start versions to decide whether moving between two schema versions needs a migration.
 */
package infor;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

@SuppressWarnings("WeakerAccess")
public class RoomConfig {

    public final SupportSQLiteOpenHelper.Factory openHelperFactory;

    public final Context context;

    public final String name;

    @SuppressWarnings("WeakerAccess")
    public final RoomDatabase.Callback callback;

    @SuppressWarnings("WeakerAccess")
    public final List<Migration> migrations;

    public final boolean allowMainThreadQueries;
    
    /**
     * The base answer of isMigrationRequired. The downgrade flag and the exemption set can only
     * turn a true into false, never a false into true.
     */
    public final boolean requireMigration;

    public final boolean allowDestructiveMigrationOnDowngrade;

    /**
     * May be null, which isMigrationRequired treats as having no exempt start versions.
     */
    private final Set<Integer> migrationNotRequiredFrom;

    public final Executor queryExecutor;

    public final Executor transactionExecutor;

    public final List<Object> typeConverters;

    public final int journalMode;

    @SuppressLint("LambdaLast")
    public RoomConfig(Context context, String name,
                      SupportSQLiteOpenHelper.Factory factory,
                      RoomDatabase.Callback callback,
                      List<Migration> migrations,
                      boolean allowMainThreadQueries,
                      int journalMode,
                      Executor queryExecutor,
                      Executor transactionExecutor,
                      boolean multiInstanceInvalidation,
                      boolean requireMigration,
                      boolean allowDestructiveMigrationOnDowngrade,
                      Set<Integer> migrationNotRequiredFrom,
                      String copyFromAssetPath,
                      File copyFromFile,
                      Callable copyFromInputStream,
                      List<Object> typeConverters) {
        this.openHelperFactory = factory;
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.migrations = migrations;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.requireMigration = requireMigration;
        this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
        this.migrationNotRequiredFrom = migrationNotRequiredFrom;
        // A null converter list becomes an empty one, so readers can iterate typeConverters
        // without checking for null.
        this.typeConverters = typeConverters == null ? Collections.emptyList() : typeConverters;
    }

    
    /**
     * A downgrade never requires a migration when allowDestructiveMigrationOnDowngrade is set, nor
     * does any start version in migrationNotRequiredFrom. In every other case the result is
     * requireMigration. E.g. 3 to 2 with the flag gives false,
     * while 2 to 3, or an equal version, gives requireMigration.
     */
    public boolean isMigrationRequired(int fromVersion, int toVersion) {
        final boolean migrationNotRequired = fromVersion > toVersion && allowDestructiveMigrationOnDowngrade;
        // A null exemption set exempts nothing. Example with requireMigration true, the downgrade
        // flag off and exemptions {1}: 1 to 2 gives false, 2 to 3 gives true, and 3 to 2 gives
        // true because the flag is off.
        return !(migrationNotRequired) && requireMigration
                && (migrationNotRequiredFrom == null || !migrationNotRequiredFrom.contains(fromVersion));
    }
}

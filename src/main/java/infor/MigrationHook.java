package infor;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

/**
 * Opens a database written by an older SQLCipher: once keyed, it is migrated in place to the
 * current format (the priority data migration reopens the legacy offline and widget caches with it).
 */
public final class MigrationHook implements SQLiteDatabaseHook {
    @Override
    public void preKey(SQLiteDatabase database) {
    }

    @Override
    public void postKey(SQLiteDatabase database) {
        database.execSQL("PRAGMA cipher_migrate;");
    }
}

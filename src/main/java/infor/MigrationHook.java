package infor;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

/**
 * The key hook of the priority data migration: once a database of a legacy app version is keyed,
 * SQLCipher upgrades its file to the current format (PRAGMA cipher_migrate).
 */
public final class MigrationHook implements SQLiteDatabaseHook {
    @Override
    public void preKey(SQLiteDatabase database) {
    }

    @Override
    public void postKey(SQLiteDatabase database) {
        database.rawExecSQL("PRAGMA cipher_migrate;");
    }
}

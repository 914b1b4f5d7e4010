package net.sqlcipher.database;

/**
 * Stand-in for SQLCipher's key hook: called before and after the database is keyed (see SQLiteDatabase).
 */
public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}

package net.sqlcipher.database;

/**
 * Stand-in for SQLCipher's SQLiteException: Android's own (see SQLiteDatabase).
 */
public class SQLiteException extends android.database.sqlite.SQLiteException {
    public SQLiteException(String message) {
        super(message);
    }
}

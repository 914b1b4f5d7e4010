package net.sqlcipher;

/**
 * Stand-in for SQLCipher's cursor type (SQLCipher's native library can't load on the JVM): a plain
 * Android cursor, see net.sqlcipher.database.SQLiteDatabase.
 */
public interface Cursor extends android.database.Cursor {
}

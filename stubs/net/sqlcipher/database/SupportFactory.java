package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Stand-in for SQLCipher's Room open-helper factory: hands on to Android's SQLite through
 * FrameworkSQLiteOpenHelperFactory (see SQLiteDatabase); the passphrase is accepted and not applied.
 */
public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    public final byte[] passphrase;
    public final SupportSQLiteOpenHelper.Factory factory = new FrameworkSQLiteOpenHelperFactory();

    public SupportFactory(byte[] passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return factory.create(configuration);
    }
}

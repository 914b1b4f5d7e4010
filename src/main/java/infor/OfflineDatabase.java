/*
 * Base for an encrypted SQLCipher database that opens lazily with a passphrase kept in the account
 * store. Subclasses supply openHelper, which open, close and attachDatabase use under the instance
 * lock. database is non-null only between open and close. When notified that the app is in the
 * background, it runs backgroundTask on a new thread.
 */
package infor;

import android.content.Context;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.security.EncryptionUtils;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Observable;
import java.util.Observer;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

public abstract class OfflineDatabase implements Observer {
    public static boolean sLibsLoaded = false;
    public SQLiteDatabase database;
    public Runnable backgroundTask = new RunnableTask(this);
    public MigratingSQLiteOpenHelper openHelper;

    @Override // java.util.Observer
    public void update(Observable observable, Object obj) {
        if (obj.equals("ApplicationState.AppInBackground") && ApplicationState.inBackground) {
            new Thread(this.backgroundTask).start();
        }
    }

    /**
     * The passphrase is created once. If none is stored, 130 random bits written in base 32 are
     * stored and returned; later calls return the stored value. Locking EncryptionUtils.class
     * makes callers of this method take turns.
     */
    public static String getDatabasePassphrase() {
        String str;
        synchronized (EncryptionUtils.class) {
            String accountPassword = EncryptionUtils.getAccountPassword("Dashboards offline database");
            if (accountPassword == null) {
                accountPassword = new BigInteger(130, new SecureRandom()).toString(32);
                EncryptionUtils.storeAccountPassword("Dashboards offline database", accountPassword);
            }
            str = accountPassword;
        }
        return str;
    }

    public OfflineDatabase(Context context) {
        synchronized (this) {
            // Native libraries are loaded only while the static flag is still false.
            if (!sLibsLoaded) {
                sLibsLoaded = true;
                SQLiteDatabase.loadLibs(context);
            }
        }
        ApplicationState.backgroundNotifier.addObserver(this);
    }

    public synchronized void open() {
        if (this.database == null) {
            String databasePassphrase = getDatabasePassphrase();
            try {
                this.database = this.openHelper.getWritableDatabase(databasePassphrase);
            } catch (SQLiteException e) {
                Float defaultScale = AppUtils.densityScale;
                ApplicationState.appContext.deleteDatabase(this.openHelper.getDatabaseName());
                this.database = this.openHelper.getWritableDatabase(databasePassphrase);
            }
        }
    }

    public synchronized void close() {
        if (this.database != null) {
            this.openHelper.close();
            this.database = null;
        }
    }

    /**
     * With no database given, it opens its own, recreates the tables and closes it again. A
     * database that is passed in is used as is and left open.
     */
    public synchronized void attachDatabase(SQLiteDatabase sQLiteDatabase) {
        boolean z = false;
        if (sQLiteDatabase == null) {
            open();
            sQLiteDatabase = this.database;
            z = true;
        }
        this.openHelper.recreateTables(sQLiteDatabase);
        if (z) {
            close();
        }
    }
}

/*
 * SQLCipher open helper driven by an ordered map of table definitions supplied by the subclass.
 * Creation walks the map in order, and recreateTables drops the tables in reverse order and
 * rebuilds them inside a transaction. Writable connections get foreign keys switched on when they
 * open.
 */
package infor;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public abstract class MigratingSQLiteOpenHelper extends SQLiteOpenHelper {

    public Map<String, TableDefinition> tables;

    public MigratingSQLiteOpenHelper(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int i) {
        // The cursorFactory argument is not forwarded; null is passed instead.
        super(context, str, (SQLiteDatabase.CursorFactory) null, i);
        // createTables runs inside this constructor, before any subclass field initializers, so it
        // cannot rely on subclass fields.
        this.tables = createTables();
    }

    public abstract LinkedHashMap<String, TableDefinition> createTables();

    public final void createAll(SQLiteDatabase database) {
        for (TableDefinition table : this.tables.values()) {
            table.create(database);
        }
    }

    // Drops all tables in reverse order and creates them again.
    public void recreateTables(SQLiteDatabase database) {
        boolean inTransaction = database.inTransaction();
        if (!inTransaction) {
            database.beginTransaction();
        }
        try {
            Iterator<TableDefinition> descendingIterator = new LinkedList<>(this.tables.values()).descendingIterator();
            while (descendingIterator.hasNext()) {
                descendingIterator.next().drop(database);
            }
            createAll(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // VACUUM is issued only after endTransaction, since SQLite refuses to VACUUM inside a
            // transaction.
            database.execSQL("VACUUM;");
            if (inTransaction) {
                // If the caller already had a transaction, a new one is opened so the caller's own
                // endTransaction still has one to close.
                database.beginTransaction();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        createAll(database);
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        if (!database.isReadOnly()) {
            database.execSQL("PRAGMA foreign_keys=ON;");
        }
    }
}

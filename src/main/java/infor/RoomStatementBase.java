/*
 * Lends one cached compiled statement from a Room database to one caller at a time and compiles a
 * fresh statement for any other caller. The initialized flag marks the cached statement as checked
 * out: get claims it, and release frees it only when handed that same statement.
 */
package infor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;
import androidx.room.RoomDatabase;

public abstract class RoomStatementBase {
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final RoomDatabase registry;
    public volatile SupportSQLiteStatement cachedHandle;

    public RoomStatementBase(RoomDatabase registry) {
        this.registry = registry;
    }

    public abstract String key();

    // Hands out the cached statement unless it is already in use
    public SupportSQLiteStatement get() {
        registry.assertNotMainThread();
        // compareAndSet claims the flag atomically, so two threads never get the cached statement
        // at the same time.
        if (initialized.compareAndSet(false, true)) {
            if (cachedHandle == null) {
                cachedHandle = registry.compileStatement(key());
            }
            return cachedHandle;
        }
        // While the cached statement is in use, each call compiles a new statement, and release
        // ignores it later.
        return registry.compileStatement(key());
    }

    public void release(SupportSQLiteStatement statement) {
        if (statement == cachedHandle) {
            initialized.set(false);
        }
    }
}

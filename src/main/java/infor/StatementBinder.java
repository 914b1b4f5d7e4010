/*
 * Implements SupportSQLiteProgram by routing each bind call to one of two targets, chosen by the
 * final mode field. Mode 0 treats target as a List and stores each value at its index minus one,
 * padding the list with nulls as needed. Any other mode casts target to SQLiteProgram and forwards
 * the call to it. The constructor shown sets mode 1, so instances built through it always forward.
 */
package infor;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

import java.util.List;

public class StatementBinder implements SupportSQLiteProgram {
    public final int mode;
    public Object target;

    public StatementBinder(SQLiteProgram statement) {
        this.mode = 1;
        this.target = statement;
    }

    public void setAt(int index, Object value) {
        // SQLite bind indexes start at 1, so index 3 lands in list slot 2; index 0 gives -1 and
        // set then throws IndexOutOfBoundsException.
        int adjustedIndex = index - 1;
        if (adjustedIndex >= ((List) this.target).size()) {
            // Example: on an empty list with index 3, the loop adds three nulls for slots 0 to 2,
            // and set then fills slot 2.
            for (int i = ((List) this.target).size(); i <= adjustedIndex; i++) {
                ((List) this.target).add(null);
            }
        }
        ((List) this.target).set(adjustedIndex, value);
    }

    @Override
    // SqlBindable
    public void bindBlob(int index, byte[] data) {
        // Every bind method switches on mode in the same way: 0 writes into the list, anything
        // else forwards to the statement.
        switch (this.mode) {
            case 0:
                setAt(index, data);
                return;
            default:
                ((SQLiteProgram) this.target).bindBlob(index, data);
                return;
        }
    }

    @Override
    // SqlBindable
    public void bindDouble(int index, double value) {
        switch (this.mode) {
            case 0:
                // Primitives are boxed because the list holds Objects.
                setAt(index, Double.valueOf(value));
                return;
            default:
                ((SQLiteProgram) this.target).bindDouble(index, value);
                return;
        }
    }

    @Override
    // SqlBindable
    public void bindLong(int index, long value) {
        switch (this.mode) {
            case 0:
                setAt(index, Long.valueOf(value));
                return;
            default:
                ((SQLiteProgram) this.target).bindLong(index, value);
                return;
        }
    }

    @Override
    // SqlBindable
    public void bindNull(int index) {
        switch (this.mode) {
            case 0:
                // A bound null is stored the same way as padding, so the list cannot tell an
                // unbound slot from one bound to null.
                setAt(index, null);
                return;
            default:
                ((SQLiteProgram) this.target).bindNull(index);
                return;
        }
    }

    @Override
    // SqlBindable
    public void bindString(int index, String value) {
        switch (this.mode) {
            case 0:
                setAt(index, value);
                return;
            default:
                ((SQLiteProgram) this.target).bindString(index, value);
                return;
        }
    }

    @Override
    public void clearBindings() {
        switch (this.mode) {
            case 0:
                ((List) this.target).clear();
                return;
            default:
                ((SQLiteProgram) this.target).clearBindings();
                return;
        }
    }

    @Override
    // SqlBindable
    public void close() {
        switch (this.mode) {
            // List mode holds nothing to release, so close has no effect.
            case 0:
                return;
            default:
                ((SQLiteProgram) this.target).close();
                return;
        }
    }
}

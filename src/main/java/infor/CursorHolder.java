/*
 * Holds one Cursor field that both constructors leave null.
 */
package infor;

import android.database.Cursor;

/**
 * Holds a cursor.
 */
public final class CursorHolder {

    public Cursor cursor;

    public CursorHolder() {
    }

    public CursorHolder(CursorQuery query) {
    }
}

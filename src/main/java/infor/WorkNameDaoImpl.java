/*
 * Data access object for WorkName rows, holding the Room database and an insertion adapter whose
 * statement and bindings it defines inline.
 */
package infor;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.work.impl.model.WorkName;
import androidx.room.RoomDatabase;

public final class WorkNameDaoImpl implements Marker10 {
    public final RoomDatabase __db;
    public final RowInserter<WorkName> __insertionAdapterOfWorkName;

    public WorkNameDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWorkName = new RowInserter<WorkName>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes SQLite skip a row that would break a uniqueness constraint
                // instead of failing the insert.
                return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
            }

            @Override
            public void bindValues(final SupportSQLiteStatement statement, final WorkName entity) {
                // Placeholders are 1-based: name goes to 1 and workSpecId to 2, matching the
                // column order above, and a null field binds SQL NULL.
                final String name = entity.name;
                if (name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, name);
                }
                final String workSpecId = entity.workSpecId;
                if (workSpecId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, workSpecId);
                }
            }
        };
    }
}

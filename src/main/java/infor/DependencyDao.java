/*
 * Reads and writes Room's Dependency table, whose rows link a work spec id to a prerequisite id.
 * Inserts go through a RowInserter that binds each StringPair's key and value to the two columns.
 * Each query follows one pattern: acquire a pooled RoomSQLiteQuery, bind the argument or SQL NULL,
 * pass Room's transaction check, run the query, then close the cursor and release the statement in
 * finally.
 */
package infor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import androidx.room.RoomDatabase;

public final class DependencyDao implements DependencyQueries
{
    public final RoomDatabase database;
    public final RowInserter<StringPair> insertionAdapter;

    public DependencyDao(RoomDatabase database)
    {
        this.database = database;
        this.insertionAdapter = new RowInserter<StringPair>(database)
        {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row that would break a table constraint instead of raising an
                // error.
                return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            }

            @Override
            public void bindValues(SupportSQLiteStatement statement, StringPair value)
            {
                if (value.key == null)
                    statement.bindNull(1);
                else statement.bindString(1, value.key);
                if (value.value == null)
                    statement.bindNull(2);
                else statement.bindString(2, value.value);
            }
        };
    }

    @Override
    public List<String> getDependentWorkSpecIds(String prerequisiteId)
    {
        // A null argument is bound as NULL, and prerequisite_id=NULL is never true in SQL, so null
        // yields an empty list.
        final String sql = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?";
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql, 1);
        if (prerequisiteId == null)
        {
            stmt.bindNull(1);
        }
        else
        {
            stmt.bindString(1, prerequisiteId);
        }
        database.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(database, stmt, false, null);
        try
        {
            List<String> result = new ArrayList<String>(c.getCount());
            while (c.moveToNext())
            {
                result.add(c.getString(0));
            }
            return result;
        }
        finally
        {
            c.close();
            stmt.release();
        }
    }

    @Override
    public boolean hasNoUnfinishedPrerequisites(String id)
    {
        // COUNT(*)=0 gives 1 when none of this spec's prerequisites has a workspec state other
        // than 2, so a spec with no dependency rows counts as ready.
        final String sql = "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN "
                + "(SELECT id FROM workspec WHERE state!=2)";
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql, 1);
        if (id == null)
        {
            stmt.bindNull(1);
        }
        else
        {
            stmt.bindString(1, id);
        }
        database.assertNotSuspendingTransaction();
        Cursor c = DBUtil.query(database, stmt, false, null);
        try
        {
            boolean _result = false;
            // An aggregate query returns one row, so the false default covers only an empty
            // cursor.
            if (c.moveToFirst())
            {
                _result = c.getInt(0) != 0;
            }
            return _result;
        }
        finally
        {
            c.close();
            stmt.release();
        }
    }
}

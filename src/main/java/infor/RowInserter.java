package infor;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collection;
import androidx.room.RoomDatabase;

/**
 * Base class for inserting items of type T with a reusable insert statement.
 * <p>
 * Subclasses bind each item to the statement obtained from {@link #get()}.
 */
public abstract class RowInserter<T> extends SharedSQLiteStatement {

    /**
     * Inserts a single item.
     *
     * @param t the item to insert.
     */
    public final void insert(T t) {
        SupportSQLiteStatement helperStatement = acquire();
        try {
            bindValues(helperStatement, t);
            helperStatement.executeInsert();
        } catch (Throwable e) {
            // On failure the statement is released and the exception rethrown unchanged.
            release(helperStatement);
            throw e;
        }
        // Mark the cached statement as free again.
        release(helperStatement);
    }
    public final long insertAndGetId(T t) {
        SupportSQLiteStatement helperStatement = acquire();
        long id;
        try {
            bindValues(helperStatement, t);
            id = helperStatement.executeInsert();
        } catch (Throwable e) {
            release(helperStatement);
            throw e;
        }
        release(helperStatement);
        return id;
    }

    /**
     * The statement is always released. The ids follow the collection's iteration order, and a
     * failure leaves earlier rows inserted.
     */
    public final Long[] insertAll(Collection<? extends T> objects) {
        SupportSQLiteStatement helperStatement = acquire();
        Long[] ids;
        try {
            ids = new Long[objects.size()];
            int i = 0;
            for (T t : objects) {
                bindValues(helperStatement, t);
                ids[i] = helperStatement.executeInsert();
                i++;
            }
        } finally {
            release(helperStatement);
        }
        return ids;
    }

    /**
     * Binds the values of the given item into the provided prepared statement.
     *
     * @param statement the pre-compiled insert statement.
     * @param t         the item whose values should be bound.
     */
    public abstract void bindValues(SupportSQLiteStatement statement, T t);

    public RowInserter(RoomDatabase registry) {
        super(registry);
    }
}

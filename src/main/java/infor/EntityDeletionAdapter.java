/*
 * Base for Room statements that delete entities. Subclasses bind an entity's values into a shared
 * compiled statement. deleteEntity and deleteAll acquire that statement, run it and always release
 * it in a finally block, even when bind or execution throws.
 */
package infor;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

public abstract class EntityDeletionAdapter<T> extends SharedSQLiteStatement {
    public EntityDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * Must bind every placeholder of the statement from the entity. It is called again for each
     * entity on the same statement object.
     */
    public abstract void bind(SupportSQLiteStatement statement, T entity);

    public final int deleteEntity(T entity) {
        final SupportSQLiteStatement statement = acquire();
        try {
            bind(statement, entity);
            // Returns the number of rows removed: 0 when nothing matched.
            return statement.executeUpdateDelete();
        } finally {
            release(statement);
        }
    }

    public final int deleteAll(Iterable<? extends T> entities) {
        final SupportSQLiteStatement statement = acquire();
        try {
            int total = 0;
            // One statement is reused for all entities and the counts are summed. For three
            // entities where two exist, the result is 2. An empty iterable returns 0 without
            // executing anything.
            for (T entity : entities) {
                bind(statement, entity);
                total += statement.executeUpdateDelete();
            }
            return total;
        } finally {
            release(statement);
        }
    }
}

/*
 * Cursor reader that groups rows into the rows map, keyed by the long in column 0. Each entry
 * holds a set of Row objects built from string columns 1 and 2.
 */
package infor;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GroupedRowReader implements ExecutorLike.CursorReader {

    public Map<Long, Set<ExecutorLike.Row>> rows = new HashMap<>();

    @Override
    public Object read(Object o) {
        // Results accumulate in the shared map and read always returns null, so callers read rows
        // afterwards. A second read adds to the existing sets, and rows that are equal under
        // Row.equals are kept once per key.
        Map<Long, Set<ExecutorLike.Row>> results = rows;
        Cursor cursor = (Cursor) o;
        DefaultRowFormat format = ExecutorLike.defaultFormat;
        while (cursor.moveToNext()) {
            long key = cursor.getLong(0);
            Set<ExecutorLike.Row> values = results.get(key);
            if (values == null) {
                values = new HashSet<>();
                results.put(key, values);
            }
            values.add(new ExecutorLike.Row(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }
}

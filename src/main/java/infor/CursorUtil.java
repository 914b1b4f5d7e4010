/*
 * Finds a cursor column index by name. It tries the plain name, then a backtick-quoted name, and
 * on SDK 25 and lower a suffix match against qualified column names; getColumnIndexOrThrow turns a
 * miss (-1) into an exception.
 */
package infor;

import android.database.Cursor;
import android.os.Build;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public class CursorUtil {

    public static int findColumnIndex(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        // The cursor may report the column wrapped in backticks, as `name`.
        index = cursor.getColumnIndex("`" + name + "`");
        if (index >= 0) {
            return index;
        }
        // On SDK 25 and below a column can come back qualified, as table.name. The scan matches
        // names ending in .name, or names starting with a backtick and ending in .name`. An empty
        // name skips the scan.
        if ((Build.VERSION.SDK_INT <= 25) && (name.length() != 0)) {
            String[] columnNames = cursor.getColumnNames();
            String suffix = Intrinsics.stringPlus(".", name);
            String suffixWithBackticks = "." + name + "`";
            for (int i = 0; i < columnNames.length; ++i) {
                String columnName = columnNames[i];
                // A match needs a dot, the name and at least one more character, so shorter names
                // are skipped. For name "id" the column must be at least 4 characters long, as in
                // "t.id".
                if (columnName.length() < name.length() + 2) continue;
                if (columnName.endsWith(suffix)
                        || (columnName.charAt(0) == '`' && columnName.endsWith(suffixWithBackticks))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        int result = findColumnIndex(cursor, name);
        if (result >= 0) {
            return result;
        }
        // The column list only feeds the message. If getColumnNames throws, the message shows an
        // empty list, and the IllegalArgumentException is still raised.
        String columnNames = "";
        try {
            columnNames = Arrays.toString(cursor.getColumnNames());
        } catch (Exception exception) {
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: " + columnNames);
    }
}

/*
 * Appends count comma-separated question marks, so 3 gives ?,?,?; zero or a negative count appends
 * nothing.
 */
package infor;

public class SqlPlaceholders {
    public static void appendPlaceholders(StringBuilder builder, int count) {
        for (int i = 0; i < count; ++i) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
    }

}

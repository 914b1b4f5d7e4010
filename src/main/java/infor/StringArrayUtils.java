/*
 * Checks a string against a string-array resource, either by exact match or by prefix. A null
 * string returns false without reading resources.
 */
package infor;

import android.content.Context;

public class StringArrayUtils {
    public static boolean containsExact(Context context, String str, int arrayId) {
        if (str == null) return false;

        var array = context.getResources().getStringArray(arrayId);

        for (var s : array) {
            if (str.equals(s)) return true;
        }

        return false;
    }

    public static boolean startsWithAny(Context context, String str, int arrayId) {
        if (str == null) return false;

        // For example, with entries "ab" and "cd", the string "abc" matches the first entry and
        // returns true.
        var array = context.getResources().getStringArray(arrayId);
        for (var s : array) {
            if (str.startsWith(s)) return true;
        }

        return false;
    }

}

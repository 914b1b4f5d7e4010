/*
 * Joins a key and a value's string form with no separator; a null value appends null.
 */
package infor;

public final class StringUtils {
    public static String concat(String key, Object value) {
        return key + value;
    }
}

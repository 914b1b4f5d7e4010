/*
 * Joins a left string, an integer and a right string into one string.
 */
package infor;

public final class StringFormatter {
    /**
     * For example, "item", 3, ".png" gives "item3.png".
     */
    public static String concatWithIndex(String left, int index, String right) {
        return left + index + right;
    }
}

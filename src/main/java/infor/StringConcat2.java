/*
 * Appends three strings in order to a new StringBuilder; a null argument appends the text null.
 */
package infor;

public final class StringConcat2 {

    public static StringBuilder concat3(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
}

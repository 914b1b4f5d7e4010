/*
 * Appends four strings to sb in argument order; a null argument appends "null".
 */
package infor;

public final class StringBuilderUtils {
    public static void appendAll(StringBuilder sb, String prefix, String nextUrl, String queryString, String queryJson) {
        sb.append(prefix);
        sb.append(nextUrl);
        sb.append(queryString);
        sb.append(queryJson);
    }
}

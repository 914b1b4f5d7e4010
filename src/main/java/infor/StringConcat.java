/*
 * Joins text, number, text, number and text in that order; concat("a", 1, "b", 2, "c") gives
 * "a1b2c".
 */
package infor;

public final class StringConcat {
    public static String concat(final String s, final int n, final String s2, final int n2, final String s3) {
        final StringBuilder sb = new StringBuilder();
        sb.append(s);
        sb.append(n);
        sb.append(s2);
        sb.append(n2);
        sb.append(s3);
        return sb.toString();
    }
}

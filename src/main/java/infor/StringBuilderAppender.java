package infor;

/**
 * Appends several pieces to a text being built, in order (what string templates turn into).
 */
public final class StringBuilderAppender {
    public static StringBuilder appendAll(StringBuilder builder, String value, char separator, String next) {
        return builder.append(value).append(separator).append(next);
    }

    public static StringBuilder append(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth);
    }
}

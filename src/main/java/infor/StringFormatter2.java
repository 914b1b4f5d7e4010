package infor;

/** Ends a toString built in a StringBuilder: appends a last value and a closing text. */
public final class StringFormatter2 {
    private StringFormatter2() {
    }

    public static String format(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }
}

package infor;

/** Ends a string built in a StringBuilder: appends a value and a closing text. */
public final class BuilderFinisher {
    private BuilderFinisher() {
    }

    public static String finish(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String append(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }
}

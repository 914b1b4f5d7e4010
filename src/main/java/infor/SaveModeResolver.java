package infor;

/**
 * Helpers for the small enumerations that the app keeps as int codes: a code is its constant's
 * ordinal plus one (for example the request methods 1 GET, 2 POST, 3 PUT, 4 DELETE, or the
 * request source types 1 JSON, 2 JSON for a listener, 3 image, 4 file).
 */
public final class SaveModeResolver {
    private static final String[] METHOD_NAMES = {"GET", "POST", "PUT", "DELETE"};
    private static final String[] VALUE_TYPE_NAMES = {"boolean", "number", "string"};
    private static final int LAYOUT_OPERATION_TYPES = 4;

    private SaveModeResolver() {
    }

    /** The ordinal of the constant with this code. */
    public static int ordinal(int code) {
        return code - 1;
    }

    public static int ordinalOf(int code) {
        return ordinal(code);
    }

    public static int resolve(int code) {
        return ordinal(code);
    }

    public static int resolveMode(int code) {
        return ordinal(code);
    }

    public static int resolveKind(int code) {
        return ordinal(code);
    }

    public static int resolveSaveMode(int code) {
        return ordinal(code);
    }

    public static boolean isMode(int code, int expected) {
        return code == expected;
    }

    public static boolean matches(int expected, int code) {
        return code == expected;
    }

    /** The first back mode pops the back stack. */
    public static boolean shouldPop(int backMode) {
        return backMode == 1;
    }

    /** The HTTP verb of a request method code. */
    public static String methodName(int method) {
        return METHOD_NAMES[ordinal(method)];
    }

    /** The request method code of an HTTP verb; throws for an unknown verb. */
    public static int parseRequestMethod(String name) {
        for (int i = 0; i < METHOD_NAMES.length; i++) {
            if (METHOD_NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No request method " + name);
    }

    /** The name of a widget property value type (1 boolean, 2 number, 3 string). */
    public static String describe(int valueType) {
        return VALUE_TYPE_NAMES[ordinal(valueType)];
    }

    /** A cache key part that tells the modes apart. */
    public static String modeKey(int mode) {
        return String.valueOf(mode);
    }

    /** The codes of the layout operation types, in order. */
    public static int[] layoutOperationTypeValues() {
        int[] values = new int[LAYOUT_OPERATION_TYPES];
        for (int i = 0; i < values.length; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}

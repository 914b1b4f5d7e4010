package infor;

/**
 * Checks on values that measurement filters compare.
 */
public final class MeasurementUtils {

    private MeasurementUtils() {
    }

    /** True for a plain decimal number (an optional sign, digits, an optional fraction) of at most 310 characters. */
    public static boolean isNumeric(String value) {
        return value != null && value.length() <= 310 && value.matches("^[-+]?(?:[0-9]+|[0-9]*\\.[0-9]+)$");
    }
}

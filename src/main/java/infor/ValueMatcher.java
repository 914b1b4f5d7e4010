package infor;

/**
 * Tests one value (a data version the app was last run with) against lists of values: the data
 * migrations run the steps whose start versions include it.
 */
public final class ValueMatcher {
    public final int value;

    public ValueMatcher(int value) {
        this.value = value;
    }

    /** The default-argument form Java callers use (the extra arguments carry no information). */
    public ValueMatcher(int value, Object unused, int defaultsMask) {
        this(value);
    }

    /** True when the value is one of the given values. */
    public boolean matches(int... values) {
        for (int candidate : values) {
            if (candidate == value) {
                return true;
            }
        }
        return false;
    }
}

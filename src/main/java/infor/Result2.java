package infor;

/**
 * Holds either a value or an error message.
 */
public final class Result2<T> {
    public final T value;
    public final String error;

    /**
     * An error result always has a null value and a non-null error.
     */
    public Result2(String error) {
        java.util.Objects.requireNonNull(error, "error");
        this.value = null;
        this.error = error;
    }

    public Result2(T val) {
        this.value = val;
        this.error = null;
    }
}

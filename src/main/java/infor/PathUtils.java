package infor;

/**
 * Builds texts and paths piece by piece.
 */
public final class PathUtils {
    /** A builder holding the start and the separator that the next piece follows. */
    public static StringBuilder startBuilder(String start, String separator) {
        return new StringBuilder(start).append(separator);
    }
}

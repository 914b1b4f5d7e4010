/*
 * Four one-argument factories (create, newBuilder, of and start) each return a new StringBuilder
 * that already holds the given text. The two-argument of also appends its second piece before
 * returning.
 */
package infor;

/** Small helpers that start a StringBuilder (used by toString() implementations). */
public final class StringBuilders {
    /**
     * The class offers only static factories, and the private constructor keeps it from being
     * instantiated.
     */
    private StringBuilders() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder start(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder of(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}

package infor;

public class Defaults {
    public static final int ZERO;
    /** Duration of the short view animations (fades, moves, collapses), in ms. */
    public static final int ANIMATION_DURATION = 300;
    /** Log level of the request callbacks; 0 logs nothing. */
    public static int logLevel;
    public static int value;

    static {
        // ZERO is always 0; loading the class also parses "1" and "1.0" and discards the results.
        ZERO = 0;
        Integer.valueOf("1");
        Double.valueOf("1.0");
    }
}

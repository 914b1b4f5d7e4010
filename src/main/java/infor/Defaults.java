package infor;

public class Defaults {
    public static final int ZERO;

    static {
        // ZERO is always 0; loading the class also parses "1" and "1.0" and discards the results.
        ZERO = 0;
        Integer.valueOf("1");
        Double.valueOf("1.0");
    }
}

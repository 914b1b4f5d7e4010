package infor;

/**
 * A switch met a value it has no case for.
 */
public class UnhandledCaseException extends IllegalStateException {
    public UnhandledCaseException(int where) {
        super("Unhandled case " + where);
    }
}

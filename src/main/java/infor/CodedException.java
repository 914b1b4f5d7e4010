package infor;

/**
 * Basic subclass of {@link DetailedException}.
 */
public class CodedException extends DetailedException {

    /**
     * Create the exception without a message.
     *
     * @param code exact code.
     */
    public CodedException(int code) { }
    /**
     * Create the exception with proper message.
     *
     * @param message detail message.
     * @param code exact code.
     */
    public CodedException(String message, int code) {
        super(message);
    }
}

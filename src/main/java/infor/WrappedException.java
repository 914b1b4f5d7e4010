/*
 * An unchecked exception that carries a message together with the cause it wraps.
 */
package infor;

public class WrappedException
extends RuntimeException {
    public WrappedException(String message, Throwable throwable) {
        super(message, throwable);
    }
}

/*
 * Unchecked exception that carries a message plus its underlying cause.
 */
package infor;

public class WrappedRuntimeException extends RuntimeException {
	public WrappedRuntimeException(String message, Throwable t) {
		super(message, t);
	}
}

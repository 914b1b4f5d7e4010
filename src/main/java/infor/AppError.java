/*
 * Unchecked Error that carries a message and the exception that caused it.
 */
package infor;

public final class AppError extends Error {
    public AppError(String message, Throwable cause) {
        super(message, cause);
    }
}

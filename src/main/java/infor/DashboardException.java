/*
 * Checked exception built empty, with a message, or wrapping a cause.
 */
package infor;

public final class DashboardException extends Exception {
    public DashboardException() {
    }

    public DashboardException(String message) {
        super(message);
    }

    public DashboardException(Throwable cause) {
        super(cause);
    }
}

/*
 * Exception type that carries a StatusResultHolder.PendingResultImpl in its listener field.
 */
package infor;

public final class ListenerWrapper extends SimpleException {
    public final StatusResultHolder.PendingResultImpl listener;

    public ListenerWrapper(StatusResultHolder.PendingResultImpl pendingResultImpl) {
        super();
        this.listener = pendingResultImpl;
    }
}

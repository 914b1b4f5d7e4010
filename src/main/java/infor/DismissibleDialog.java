package infor;

/**
 * A dashboard dialog that can be dismissed.
 */
public interface DismissibleDialog extends DialogController, Dismissible {
}

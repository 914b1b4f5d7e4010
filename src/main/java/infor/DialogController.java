package infor;

/**
 * A dialog that a dashboard shows over its widgets and closes when the dashboard goes away.
 */
public interface DialogController {
}

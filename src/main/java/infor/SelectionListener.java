package infor;

/**
 * Told which entry of a list the user picked.
 */
public interface SelectionListener {
    void onSelection(Object result);
}

package infor;

/**
 * The list of communication networks a network row belongs to: told when a row's choice changed.
 */
public interface NetworkItemListener {
    void refreshSwitchAll();
}

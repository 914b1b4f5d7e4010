/*
 * Callback receiving a state key and whether it is now selected.
 */
package infor;

public interface StateChangeListener {
    public void onStateChanged(String stateKey, boolean isSelected);
}

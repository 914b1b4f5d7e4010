/*
 * Interface for objects whose enabled flag can be read and set, and whose state can be refreshed.
 */
package infor;

public interface Toggleable {
    boolean isEnabled();

    void refresh();

    void setEnabled(boolean z);
}

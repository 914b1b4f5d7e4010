/*
 * An abstract entry that exposes a label, an integer id and whether it is selected.
 */
package infor;

public abstract class SelectionInfo {
    public abstract String getLabel();

    public abstract int getId();

    public abstract boolean isSelected();
}

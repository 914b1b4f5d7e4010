/*
 * A mutable pair of a boolean flag and a string label, set in the constructor.
 */
package infor;

public class FlaggedValue {
    public boolean first;
    public String second;

    public FlaggedValue(boolean flag, String label) {
        this.first = flag;
        this.second = label;
    }
}

/*
 * Holds one mutable boolean; both constructor branches store enabled, so variant never changes the
 * result.
 */
package infor;

public class BooleanHolder {
    public boolean enabled;

    public BooleanHolder(boolean enabled, int variant) {
        if (variant != 1) {
            this.enabled = enabled;
            return;
        }
        this.enabled = enabled;
    }
}

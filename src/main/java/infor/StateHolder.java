/*
 * Mutable holder pairing a login provider with an initialized flag that starts false.
 */
package infor;

public class StateHolder {
    public boolean initialized = false;
    public BaseLoginProvider target;

    public StateHolder(BaseLoginProvider target) {
        this.target = target;
    }
}

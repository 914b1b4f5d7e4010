/*
 * Supplies the PIN screen fragment, creating a new PinModelProvider on each call.
 */
package infor;

public final class ViewFactory extends PinFragmentBase {
    @Override
    public PinScreenFragment createPinFragment() {
        return new PinModelProvider();
    }
}

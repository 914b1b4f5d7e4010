/*
 * Stores the MDM state, the PIN screen client and the security controller passed to its
 * constructor in final fields; it has no behavior of its own.
 */
package infor;

public final class MDMProcessMinimumPINLengthUseCase {

    public final MdmState mdmState;
    public final ViewCallbacks pinScreenClient;
    public final StateHolder2 securityController;

    public MDMProcessMinimumPINLengthUseCase(MdmState mdmState, ViewCallbacks pinScreenClient, StateHolder2 securityController) {
        this.mdmState = mdmState;
        this.pinScreenClient = pinScreenClient;
        this.securityController = securityController;
    }
}

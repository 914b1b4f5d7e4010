/*
 * No-argument action that resets a PinScreenViewModel. It clears verificationPending and sets
 * unsuccessful attempts to 0. Then it sets pinEventsInternal to Retry, Reset and Cancel in that
 * order, and returns Unit.
 */
package infor;

import kotlin.Unit;

public final class ResetViewModelAction extends FunctionBase implements Action4 {
    public ResetViewModelAction(PinScreenViewModel controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public Object invoke() {
        controller.verificationPending = false;
        controller.setUnsuccessfulAttempts(0);
        controller.pinEventsInternal.setValue(ScreenAction.ActionRetry.INSTANCE);
        controller.pinEventsInternal.setValue(ScreenAction.ActionReset.INSTANCE);
        controller.pinEventsInternal.setValue(ScreenAction.ActionCancel.INSTANCE);
        return Unit.INSTANCE;
    }

    public final PinScreenViewModel controller;
}

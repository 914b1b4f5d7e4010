/*
 * No-argument callback that resets the PIN screen state of its owning PinScreenViewModel. On
 * invoke it clears verificationPending unless resetOnStart is set and zeroes the unsuccessful
 * attempts. It then posts Retry and Continue to pinEventsInternal in that order, adds Cancel
 * unless the screen mode is VERIFY_OLD, and returns Unit.
 */
package infor;

import kotlin.Unit;

public final class InitialStateTask extends FunctionBase implements Action4 {
    public InitialStateTask(boolean resetOnStart, PinScreenViewModel owner) {
        super(0);
        this.resetOnStart = resetOnStart;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        if (!this.resetOnStart) {
            this.owner.verificationPending = false;
        }

        this.owner.setUnsuccessfulAttempts(0);
        this.owner.pinEventsInternal.setValue(ScreenAction.ActionRetry.INSTANCE);
        this.owner.pinEventsInternal.setValue(ScreenAction.ActionContinue.INSTANCE);
        if (this.owner.pinScreenModeInternal.getValue() != PinStep.VERIFY_OLD) {
            this.owner.pinEventsInternal.setValue(ScreenAction.ActionCancel.INSTANCE);
        }

        return Unit.INSTANCE;
    }

    public final boolean resetOnStart;
    public final PinScreenViewModel owner;
}

/*
 * A no-argument action that, on each invoke, reports one unsuccessful PIN attempt to its view
 * model and returns Unit.
 */
package infor;

import kotlin.Unit;

/** Counts a wrong PIN typed on the keypad. */
public final class WrongPinAction extends FunctionBase implements Action4 {
    public WrongPinAction(PinScreenViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        viewModel.handleUnsuccessfulAttempt(false);
        return Unit.INSTANCE;
    }

    public final PinScreenViewModel viewModel;
}

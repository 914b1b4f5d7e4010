package infor;

import kotlin.Unit;

/** The new PIN was typed once: the screen asks for it again. */
public final class NewPinSetAction extends FunctionBase implements Action4 {
    public NewPinSetAction(PinScreenViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        viewModel.verificationPending = false;
        viewModel.resetPinEntry();
        viewModel.pinScreenModeInternal.setValue(PinStep.REPEAT_PREVIOUS);
        return Unit.INSTANCE;
    }

    public final PinScreenViewModel viewModel;
}

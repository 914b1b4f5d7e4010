package infor;

import kotlin.Unit;

/** The old PIN was right: the screen goes on to ask for the new one. */
public final class OldPinVerifiedCallback extends FunctionBase implements Action4 {
    public OldPinVerifiedCallback(PinScreenViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        viewModel.verificationPending = false;
        viewModel.setUnsuccessfulAttempts(0);
        viewModel.resetPinEntry();
        viewModel.pinScreenModeInternal.setValue(PinStep.SETTING_NEW);
        return Unit.INSTANCE;
    }

    public final PinScreenViewModel viewModel;
}

package infor;

import kotlin.Unit;

/** The repeated PIN differed from the first: setting starts over from the first entry. */
public final class PinMismatchAction extends FunctionBase implements Action4 {
    public PinMismatchAction(PinScreenViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        viewModel.verificationPending = false;
        viewModel.emitResetEvent();
        viewModel.pinScreenModeInternal.setValue(PinStep.SETTING_NEW);
        viewModel.pinEventsInternal.setValue(new ScreenAction.ActionWrongPinMessageAndAnimation(false));
        return Unit.INSTANCE;
    }

    public final PinScreenViewModel viewModel;
}

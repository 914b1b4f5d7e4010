package infor;

import kotlin.Unit;

/**
 * The new PIN was typed twice alike: it goes to the client (ActionLoading), then the screen closes
 * when its settings ask for that (ActionCancel).
 */
public final class PinConfirmedAction extends FunctionBase implements Action4 {
    public PinConfirmedAction(PinScreenViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        viewModel.verificationPending = false;
        viewModel.pinEventsInternal.setValue(ScreenAction.ActionLoading.INSTANCE);
        viewModel.resetPinEntry();
        viewModel.pinEventsInternal.setValue(ScreenAction.ActionCancel.INSTANCE);
        return Unit.INSTANCE;
    }

    public final PinScreenViewModel viewModel;
}

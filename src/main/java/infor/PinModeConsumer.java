/*
 * Dispatches LiveData changes to a PinScreenViewModel according to mode. onChanged casts the value
 * to the type each mode expects, either PinStep or Boolean. It then either calls a view model
 * method directly or runs one of the private helpers, which switch custom-PIN mode on or off or
 * recompute pinValidInternal. A value of the wrong type fails with ClassCastException.
 */
package infor;

import kotlin.jvm.internal.Intrinsics;

public final class PinModeConsumer implements androidx.lifecycle.Observer<Object> {

    /**
     * Action mode:
     * 0 = updatePinScreenModeDependentStates
     * 1 = updateRemainingAttempts on a pin step change
     * 2 = updateRemainingAttempts on a flag change
     * 3 = refreshPinState
     * other = updatePinLengthValid
     */
    public final int mode;

    public final PinScreenViewModel viewModel;

    public PinModeConsumer(PinScreenViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                updatePinScreenModeDependentStates(viewModel, (PinStep) obj);
                break;

            case 1:
                PinStep step = (PinStep) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.updateRemainingAttempts();
                break;

            case 2:
                Boolean flag = (Boolean) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.updateRemainingAttempts();
                break;

            case 3:
                refreshPinState(viewModel, (Boolean) obj);
                break;

            default:
                updatePinLengthValid(viewModel, (PinStep) obj);
                break;
        }
    }

    private void updatePinScreenModeDependentStates(PinScreenViewModel viewModel, PinStep mode) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");

        // A null step maps to -1 and so reaches the default branch, which throws; otherwise the
        // step's ordinal is translated through pinStepMap before a case is chosen.
        switch (mode == null ? -1 : PinScreenViewModel.PinScreenModeSwitchMap.pinStepMap[mode.ordinal()]) {
            case 1:
                // Custom mode stays on if it was already on or if the minimum PIN length exceeds
                // six; for example, a minimum of 8 forces it on. This is the only case that passes
                // true to the enable and disable calls.
                if (Intrinsics.areEqual(viewModel.customPinModeState.getValue(), Boolean.TRUE) || viewModel.minPinLength > 6) {
                    viewModel.enableCustomPin(true);
                } else {
                    viewModel.disableCustomPin(true);
                }
                return;
            case 2:
                // Here the decision follows the first entered PIN: seven or more digits means
                // custom mode.
                if (viewModel.firstPinHolder.digits.length > 6) {
                    viewModel.enableCustomPin(false);
                } else {
                    viewModel.disableCustomPin(false);
                }
                return;

            case 3:
            case 4:
            case 5:
                // Cases 3 to 5 decide by the stored PIN's length (getRemainingAttempts returns
                // PinScreenController.getCount). A length above six enables custom mode.
                if (viewModel.getRemainingAttempts() > 6) {
                    viewModel.enableCustomPin(false);
                } else {
                    viewModel.disableCustomPin(false);
                }
                return;

            default:
                throw new IllegalStateException("Unknown pin screen mode");
        }
    }

    private void refreshPinState(PinScreenViewModel viewModel, Boolean bool) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.updatePinLengthValid();
    }

    private void updatePinLengthValid(PinScreenViewModel viewModel, PinStep step) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        androidx.lifecycle.MutableLiveData pinValidLive = viewModel.pinValidInternal;
        Object value;

        // A minimum length above six always yields false. Otherwise the result is true only while
        // the pin screen mode is SETTING_NEW, and requireValue insists that the mode is set.
        if (viewModel.minPinLength > 6) {
            value = Boolean.FALSE;
        } else {
            Object value2 = viewModel.pinScreenModeInternal.getValue();
            ActivityUiKt.requireValue(value2);
            value = value2 == PinStep.SETTING_NEW ? Boolean.TRUE : Boolean.FALSE;
        }
        pinValidLive.setValue(value);
    }
}

package infor;

import android.view.View;

/**
 * Clicks of the PIN screen. mode 0 = fingerprint indicator, 1 = a keypad key (read from the view's
 * tag), 2 = Cancel button, 3 = custom PIN switch, 4 = submit icon of the custom PIN field.
 */
public final class PinKeypadListener implements View.OnClickListener {
    public final PinScreenFragment fragment;
    public final int mode;

    public PinKeypadListener(PinScreenFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        PinScreenViewModel viewModel = fragment.getViewModel();
        switch (mode) {
            case 0:
                fragment.startBiometricAuth();
                break;
            case 1: {
                // Keys do nothing while a typed PIN is being checked or after the screen locked.
                if (viewModel.verificationPending || viewModel.pinLocked) {
                    return;
                }
                KeypadKey key = ((KeypadAdapter.ViewHolder) v.getTag()).key;
                if (key == KeypadKey.Back) {
                    viewModel.currentPinHolder.removeLast();
                } else {
                    viewModel.currentPinHolder.add(key.symbol);
                }
                fragment.updatePinDots();
                viewModel.updatePinLengthValid();
                // With the dots shown, the PIN is checked as soon as every dot is filled.
                Integer dots = viewModel.lockState.getValue();
                if (key != KeypadKey.Back && !Boolean.TRUE.equals(viewModel.customPinModeState.getValue())
                        && dots != null && viewModel.currentPinHolder.digits.length == dots) {
                    viewModel.verifyPin();
                }
                break;
            }
            case 2:
                fragment.onCancelButtonClicked();
                break;
            case 3:
                if (Boolean.TRUE.equals(viewModel.customPinModeState.getValue())) {
                    viewModel.disableCustomPin(true);
                } else {
                    viewModel.enableCustomPin(true);
                }
                break;
            default:
                if (Boolean.TRUE.equals(viewModel.cancelRequest.getValue()) && !viewModel.verificationPending) {
                    viewModel.verifyPin();
                }
                break;
        }
    }
}

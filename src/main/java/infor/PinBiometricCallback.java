package infor;

import androidx.biometric.BiometricPrompt;

/**
 * Result of the biometric prompt on the PIN screen: a match unlocks like the right PIN, a rejected
 * finger counts like a wrong PIN (without the wrong-PIN text).
 */
public final class PinBiometricCallback extends BiometricPrompt.AuthenticationCallback {
    public final PinScreenFragment fragment;

    public PinBiometricCallback(PinScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        PinScreenViewModel viewModel = fragment.getViewModel();
        viewModel.verificationPending = true;
        viewModel.runAfterDelay(new ResetViewModelAction(viewModel));
    }

    @Override
    public void onAuthenticationFailed() {
        fragment.getViewModel().handleUnsuccessfulAttempt(true);
    }
}

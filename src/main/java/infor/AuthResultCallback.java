/*
 * Reacts to a Boolean authentication result from a biometric prompt, and does nothing when the
 * result is false.
 */
package infor;

/**
 * Once the observed flag turns true, cancels and dismisses the prompt and resets the flag.
 */
public class AuthResultCallback implements ResultCallback2 {
    public final androidx.biometric.BiometricFragment prompt;

    public AuthResultCallback(androidx.biometric.BiometricFragment prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onAuthResult(Object object) {
        // The object must be a Boolean, because unboxing a null result throws
        // NullPointerException.
        boolean success = (Boolean) object;
        if (success) {
            // The prompt is cancelled before it is dismissed, and the observed value is written
            // back to false only after both steps.
            prompt.cancelAuthentication(1);
            prompt.dismiss();
            androidx.biometric.BiometricViewModel viewModel = prompt.mViewModel;
            if (viewModel.B == null) {
                viewModel.B = new ObservableValue<>();
            }
            androidx.biometric.BiometricViewModel.updateValue(viewModel.B, Boolean.FALSE);
        }
    }
}

package infor;

/**
 * Once the observed flag turns true, cancels and dismisses the prompt and resets the flag.
 */
public class AuthResultCallback implements ResultCallback2 {
    public final androidx.biometric.d prompt;

    public AuthResultCallback(androidx.biometric.d prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onAuthResult(Object object) {
        // The object must be a non-null Boolean; unboxing null throws NullPointerException.
        boolean success = (Boolean) object;
        if (success) {
            prompt.M1(1);
            prompt.dismiss();
            androidx.biometric.i viewModel = prompt.f0;
            // Created on first use so the reset below always has a value to write to.
            if (viewModel.B == null) {
                viewModel.B = new ObservableValue<>();
            }
            androidx.biometric.i.B(viewModel.B, Boolean.FALSE);
        }
    }
}

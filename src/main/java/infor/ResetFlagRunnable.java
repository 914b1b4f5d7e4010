/*
 * Runnable that sets field A of the fragment's view model to false each time it runs.
 */
package infor;

public class ResetFlagRunnable implements Runnable {
    public final androidx.biometric.BiometricFragment fragment;

    public ResetFlagRunnable(androidx.biometric.BiometricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mViewModel.A = false;
    }
}

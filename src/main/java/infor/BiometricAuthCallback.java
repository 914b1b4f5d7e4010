/*
 * Reacts to a Boolean value from the observer. On true, the fragment either launches
 * device-credential confirmation or sends error 13 with a message, dismisses and cancels
 * authentication, and then the view model's A is called with false.
 */
package infor;

public class BiometricAuthCallback implements DataObserver {
    public final androidx.biometric.BiometricFragment fragment;

    public BiometricAuthCallback(androidx.biometric.BiometricFragment dVar) {
        this.fragment = dVar;
    }

    @Override
    public void onChanged(Object obj) {
        // A null value throws on unboxing; false does nothing.
        if (((Boolean) obj).booleanValue()) {
            if (this.fragment.isManagingDeviceCredentialButton()) {
                this.fragment.launchConfirmCredentialActivity();
            } else {
                androidx.biometric.BiometricFragment dVar = this.fragment;
                CharSequence message = dVar.f0.u();
                // Falls back to the default error string when f0.u() returns null.
                dVar.sendErrorAndDismiss(13, message != null ? message : dVar.getString(BiometricStrings.default_error_msg));
                dVar.dismiss();
                dVar.cancelAuthentication(2);
            }
            this.fragment.mViewModel.A(false);
        }
    }
}

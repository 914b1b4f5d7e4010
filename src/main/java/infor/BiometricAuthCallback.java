package infor;

public class BiometricAuthCallback implements DataObserver {
    public final androidx.biometric.BiometricFragment fragment;

    public BiometricAuthCallback(androidx.biometric.BiometricFragment dVar) {
        this.fragment = dVar;
    }

    @Override
    public void onChanged(Object obj) {
        // Only a true value acts. On either branch the flag is then reset to false, so one event
        // is handled once.
        if (((Boolean) obj).booleanValue()) {
            if (this.fragment.O1()) {
                this.fragment.Q1();
            } else {
                androidx.biometric.BiometricFragment dVar = this.fragment;
                CharSequence message = dVar.f0.u();
                // Uses the default error text when no message is set.
                dVar.R1(13, message != null ? message : dVar.L0(BiometricStrings.default_error_msg));
                dVar.dismiss();
                dVar.M1(2);
            }
            this.fragment.f0.A(false);
        }
    }
}

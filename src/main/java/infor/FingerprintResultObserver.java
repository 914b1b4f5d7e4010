package infor;

/**
 * Handles a Boolean result for a biometric prompt; on true it may show a "not recognized" message,
 * may run further work, and then resets a flag in the view model.
 */
public class FingerprintResultObserver implements ResultCallback2 {
	public final androidx.biometric.BiometricFragment fragment;

	public FingerprintResultObserver(androidx.biometric.BiometricFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void accept(Object obj) {
		if (((Boolean) obj).booleanValue()) {
			androidx.biometric.BiometricFragment current = this.fragment;
			if (current.isUsingFingerprintDialog()) {
				// The message is shown only while the fingerprint dialog is in use.
				current.showFingerprintErrorMessage(current.getString(BiometricStrings.fingerprint_not_recognized));
			}
			androidx.biometric.BiometricViewModel model = current.mViewModel;
			// When the view model's r flag is set, a new e built from the fragment is handed to
			// s().execute.
			if (model.r) {
				model.s().execute(new androidx.biometric.e(current));
			}
			androidx.biometric.BiometricFragment target = this.fragment;
			androidx.biometric.BiometricViewModel targetModel = target.mViewModel;
			// The LiveCookie is created on first use so updateValue never gets null.
			if (targetModel.y == null) {
				targetModel.y = new LiveCookie<>();
			}
			androidx.biometric.BiometricViewModel.updateValue(targetModel.y, Boolean.FALSE);
		}
	}
}

package infor;

public class FingerprintResultObserver implements ResultCallback2 {
	public final androidx.biometric.d fragment;

	public FingerprintResultObserver(androidx.biometric.d fragment) {
		this.fragment = fragment;
	}

	@Override
	public void accept(Object obj) {
		// Only true triggers handling; false is ignored.
		if (((Boolean) obj).booleanValue()) {
			androidx.biometric.d current = this.fragment;
			if (current.P1()) {
				current.T1(current.L0(BiometricStrings.fingerprint_not_recognized));
			}
			androidx.biometric.i model = current.f0;
			if (model.r) {
				model.s().execute(new androidx.biometric.e(current));
			}
			androidx.biometric.d target = this.fragment;
			androidx.biometric.i targetModel = target.f0;
			if (targetModel.y == null) {
				// Creates y lazily so that the FALSE update below never targets null.
				targetModel.y = new LiveCookie<>();
			}
			androidx.biometric.i.B(targetModel.y, Boolean.FALSE);
		}
	}
}

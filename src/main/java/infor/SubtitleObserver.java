/*
 * Takes a CharSequence and, when it is non-null, shows it as the fingerprint error if the owner
 * uses the fingerprint dialog.
 */
package infor;

public class SubtitleObserver implements ResultCallback2 {

    public final androidx.biometric.BiometricFragment owner;

    public SubtitleObserver(androidx.biometric.BiometricFragment owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object valueOB) {
        CharSequence value = (CharSequence) valueOB;
        if (value != null) {
            androidx.biometric.BiometricFragment owner = this.owner;
            if (owner.isUsingFingerprintDialog()) {
                owner.showFingerprintErrorMessage(value);
            }
            // Runs for every non-null value, whether or not the dialog showed it.
            this.owner.mViewModel.x(null);
        }

    }
}

/*
 * Deferred biometric error delivery: when run, it passes the stored error code and text to the
 * fragment's sendErrorAndDismiss, then calls the fragment's dismiss.
 */
package infor;

public class BiometricErrorRunnable implements Runnable {

    public final androidx.biometric.BiometricFragment dialog;
    public final int errorCode;
    public final CharSequence errorString;

    public BiometricErrorRunnable(androidx.biometric.BiometricFragment dialog, int errorCode, CharSequence errorString){
        this.dialog = dialog;
        this.errorCode = errorCode;
        this.errorString = errorString;
    }

    @Override
    public void run() {
        dialog.sendErrorAndDismiss(errorCode, errorString);
        this.dialog.dismiss();
    }
}

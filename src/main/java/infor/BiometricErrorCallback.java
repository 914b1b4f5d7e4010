/*
 * Handles a biometric error result for a BiometricFragment. It first normalises the error code.
 * Below API 29, a code of 7 or 9 on a secure device can launch device credential confirmation.
 * Otherwise the fingerprint dialog shows the error and schedules a delayed hide, or it reports and
 * dismisses. Without the fingerprint dialog, the error is reported and the fragment is dismissed.
 */
package infor;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

public class BiometricErrorCallback implements ResultCallback2 {
    public final androidx.biometric.BiometricFragment fragment;

    public BiometricErrorCallback(androidx.biometric.BiometricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object result) {
        // A null result returns at once, before any fragment state or view model call.
        BiometricError errorResult = (BiometricError) result;
        if (errorResult == null) return;

        androidx.biometric.BiometricFragment mFragment = fragment;
        int errorCode = errorResult.code;
        final CharSequence errString = errorResult.message;

        // Codes 1 to 5 and 7 to 15 pass unchanged; 0, 6, negative values and values above 15
        // become 8.
        switch (errorCode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                break;
            default:
                // Unrecognised error codes are reported as code 8.
                errorCode = 8;
                break;
        }

        final Context context = mFragment.getContext();
        boolean shouldAuthenticate = false;
        // Credential confirmation needs all three conditions below, a non-null secure keyguard and
        // an authenticator setting that allows device credential.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && (errorCode == 7 || errorCode == 9)
                && context != null) {
            KeyguardManager keyguardManager = KeyguardHelper.getKeyguardManager(context);
            shouldAuthenticate = keyguardManager != null
                    && KeyguardHelper.isDeviceSecure(keyguardManager);
        }
        if (shouldAuthenticate && androidx.biometric.AuthenticatorUtils.isDeviceCredentialAllowed(
                mFragment.mViewModel.p())) {
            mFragment.launchConfirmCredentialActivity();
        } else if (mFragment.isUsingFingerprintDialog()) {
            CharSequence errorMessage = errString;
            // A missing message is filled from the fingerprint error string for the normalised
            // code.
            if (errorMessage == null) {
                errorMessage = PermissionUtils.getFingerprintErrorString(mFragment.getContext(), errorCode);
            }
            // Code 5 is reported only when the view model's p is 0 or 3, but the fragment is
            // dismissed in every case.
            if (errorCode == 5) {
                int authReason = mFragment.mViewModel.p;
                if (authReason == 0
                        || authReason == 3) {
                    mFragment.sendErrorAndDismiss(errorCode, errorMessage);
                }
                mFragment.dismiss();
            } else {
                if (mFragment.mViewModel.A) {
                    // An error is already showing: report this one and close the prompt.
                    mFragment.sendErrorAndDismiss(errorCode, errorMessage);
                    mFragment.dismiss();
                } else {
                    mFragment.showFingerprintErrorMessage(errorMessage);
                    final Runnable hideRunnable =
                            new BiometricErrorRunnable(mFragment, errorCode, errorMessage);
                    // The error stays visible for 2000 ms unless the device model is listed
                    // for instant hiding on API 28.
                    final int hideDelay;
                    final Context ctx = fragment.getContext();
                    if (ctx == null) {
                        hideDelay = 2000;  // ms
                    } else {
                        final String modelName = Build.MODEL;
                        hideDelay =
                                (Build.VERSION.SDK_INT == Build.VERSION_CODES.P
                                        && StringArrayUtils.startsWithAny(ctx, modelName,
                                        ResourceArrays.hide_fingerprint_instantly_prefixes))
                                        ? 0
                                        : 2000;  // ms
                    }
                    // The hide runnable runs on e0 after the delay, for example after 0 ms on API
                    // 28 with a listed model prefix.
                    mFragment.e0.postDelayed(hideRunnable, hideDelay);
                }
                // Set after every fingerprint error other than 5, so a later such error takes the
                // report-and-dismiss branch above.
                mFragment.mViewModel.A = true;
            }
        } else {
            // Without a message, the default error string is followed by a space and the code,
            // ending for example in " 8".
            CharSequence errorMessage = errString;
            if (errorMessage == null) {
                errorMessage = fragment.getString(ResourceStrings.default_error_msg) + " " + errorCode;
            }
            mFragment.sendErrorAndDismiss(errorCode, errorMessage);
            mFragment.dismiss();
        }

        fragment.mViewModel.x(null);
    }
}

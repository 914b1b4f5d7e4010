/*
 * Wraps the platform FingerprintManager, which is looked up only when the device declares the
 * fingerprint feature. When it is missing, each query returns false and authenticate does nothing.
 * authenticate turns the shared CancelHandle into a platform CancellationSignal under the handle's
 * lock. It then wraps at most one crypto primitive into a CryptoObject and passes the caller's
 * AuthCallback through a FingerprintCallbackWrapper to the manager.
 */
package infor;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

@Deprecated
public class FingerprintHelper {

    public final Context context;

    public FingerprintHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the feature is absent, so every caller checks for null before use.
     */
    public static FingerprintManager getFingerprintManager(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return context.getSystemService(FingerprintManager.class);
        }
        return null;
    }

    public boolean isHardwareDetected() {
        FingerprintManager fingerprintManager = getFingerprintManager(context);
        return fingerprintManager != null && fingerprintManager.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        FingerprintManager fingerprintManager = getFingerprintManager(context);
        return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * With no manager, the method returns without invoking the callback at all.
     */
    public void authenticate(CryptoHolder crypto, int flags, CancelHandle cancel, AuthCallback callback, Handler handler) {
        FingerprintManager fingerprintManager = getFingerprintManager(context);
        if (fingerprintManager != null) {
            CancellationSignal cancelSignal = null;
            if (cancel != null) {
                // Locking on the handle keeps signal creation consistent with concurrent
                // cancellation. If cancelled was set before any signal existed, the new signal is
                // cancelled at once, so the earlier request still takes effect.
                synchronized (cancel) {
                    if (cancel.cancelSignal == null) {
                        CancellationSignal newSignal = new CancellationSignal();
                        cancel.cancelSignal = newSignal;
                        if (cancel.cancelled) {
                            newSignal.cancel();
                        }
                    }
                    // An existing signal is reused, so repeated calls with the same handle share
                    // one CancellationSignal.
                    cancelSignal = (CancellationSignal) cancel.cancelSignal;
                }
            }

            FingerprintManager.CryptoObject cryptoObject = null;
            // Precedence is cipher, then signature, then mac. A holder with none of them, or no
            // holder, authenticates with a null CryptoObject.
            if (crypto != null) {
                if (crypto.cipher != null) {
                    cryptoObject = new FingerprintManager.CryptoObject(crypto.cipher);
                } else if (crypto.signature != null) {
                    cryptoObject = new FingerprintManager.CryptoObject(crypto.signature);
                } else if (crypto.mac != null) {
                    cryptoObject = new FingerprintManager.CryptoObject(crypto.mac);
                }
            }

            fingerprintManager.authenticate(cryptoObject, cancelSignal, flags, new FingerprintCallbackWrapper(callback), handler);
        }
    }

    public abstract static class AuthCallback {
    }

    /**
     * Each constructor sets exactly one primitive and leaves the other two null.
     */
    public static class CryptoHolder {

        public final Cipher cipher;
        public final Signature signature;
        public final Mac mac;

        public CryptoHolder(Cipher cipher) {
            this.cipher = cipher;
            this.signature = null;
            this.mac = null;
        }

        public CryptoHolder(Signature signature) {
            this.signature = signature;
            this.cipher = null;
            this.mac = null;
        }

        public CryptoHolder(Mac mac) {
            this.mac = mac;
            this.cipher = null;
            this.signature = null;
        }
    }

}

/*
 * Function that builds a PinSettingsState snapshot from an InfoFragment each time it is invoked.
 * The snapshot holds the max failed attempts, the delay items, biometric availability, the layout
 * id and two info flags.
 */
package infor;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateComputation extends Lambda<PinSettingsState> implements Function0<PinSettingsState> {

    public final InfoFragment fragment;

    @Override
    public PinSettingsState invoke() {
        int maxFailedAttempts = this.fragment.maxFailedAttempts;
        PinDelayItem[] items = this.fragment.getItems();
        // requireContext throws unless the fragment is attached, so invoke only while it is.
        Context context = this.fragment.requireContext();

        // Biometrics count as available only when the check reports success.
        boolean isBiometricAvailable = androidx.biometric.BiometricManager.from(context).canAuthenticate(255)
                == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS;

        int layoutId = this.fragment.getLayoutId();

        // The values are read at call time; later changes to the fragment need another invoke.
        PinSettingsState pinSettingsState =
                new PinSettingsState(maxFailedAttempts, items, isBiometricAvailable,
                        layoutId, this.fragment.showBiometricInfo,
                        this.fragment.showExtraProtectionInfo);
        return pinSettingsState;
    }

    public StateComputation(InfoFragment infoFragment) {
        super(0);
        this.fragment = infoFragment;
    }
}

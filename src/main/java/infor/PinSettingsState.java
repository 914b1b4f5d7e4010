package infor;

import kotlin.jvm.internal.Intrinsics;

/**
 * State for the delay pin flow.
 */
public final class PinSettingsState extends androidx.lifecycle.ViewModel {
    public final PinDelayItem[] delayOptions;
    public final boolean enabled;
    public final int pinLength;
    public final LiveCookie<Integer> selectedDelay;
    public final LiveCookie<Boolean> showWarning;
    public final LiveCookie<Boolean> canChange;

    /**
     * pinLength and enabled are fixed. The selected delay, warning and change flags are wrapped in
     * LiveCookie so they can change afterwards.
     */
    public PinSettingsState(int pinLength, PinDelayItem[] pinDelayOptions, boolean enabled,
                            int selectedDelay, boolean showWarning, boolean canChange) {
        super();
        Intrinsics.checkNotNullParameter(pinDelayOptions, "pinDelayOptions");
        this.pinLength = pinLength;
        this.delayOptions = pinDelayOptions;
        this.enabled = enabled;
        this.selectedDelay = new LiveCookie<>(selectedDelay);
        this.showWarning = new LiveCookie<>(showWarning);
        this.canChange = new LiveCookie<>(canChange);
    }
}

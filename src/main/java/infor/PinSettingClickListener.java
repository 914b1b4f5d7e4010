/*
 * Click handler for PIN settings rows, where kind selects the action on the owning
 * PinSettingsBaseFragment. Kind 0 toggles the PIN: it opens a removal screen when the current
 * SecurityState is visible and a creation screen otherwise. Kind 1 always opens the creation
 * screen, and any other kind shows a dialog listing the fragment's delay options. Each screen path
 * builds PinScreenArgs and passes them with a new PinScreenFragment to
 * PinScreenFragment.Builder.newInstance. It then shows the fragment nested under the tag
 * CUIPINScreenFragment.
 */
package infor;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class PinSettingClickListener implements View.OnClickListener {

    public final int kind;
    public final PinSettingsBaseFragment fragment;

    public PinSettingClickListener(PinSettingsBaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PinScreenArgs.PinScreenMode settingNew = PinScreenArgs.PinScreenMode.SETTING_NEW;
        switch (kind) {
            case 0:
                {
                    PinSettingsBaseFragment fragment = this.fragment;
                    SecurityState pinState = fragment.createSecurityState();
                    // The visible flag of the fresh SecurityState decides whether the PIN is
                    // treated as enabled; a null state throws NullPointerException here.
                    if (pinState.visible) {
                        // Pin is currently enabled, require pin removal.
                        PinScreenFragment pinScreen = fragment.createPinController();
                        PinScreenArgs args = new PinScreenArgs();
                        args.pinState = pinState;
                        args.iconResId = fragment.iconDrawableRes;
                        args.requirePin = true;
                        args.screenMode = PinScreenArgs.PinScreenMode.REMOVING_PIN;
                        // The removal screen can be cancelled only when the fragment's
                        // pinConfiguration is not enabled. For example, enabled true gives
                        // cancellable false.
                        boolean cancellable = args.cancellable = !fragment.pinConfiguration.enabled;
                        if (!pinState.visible) {
                            throw new IllegalStateException(
                                    "CUIPINState.isPINEnabled() must return true when removing the PIN.");
                        }
                        // Enforces that a cancel button is only shown on a cancellable screen.
                        if (args.showCancelButton && !cancellable) {
                            throw new IllegalStateException(
                                    "Cancellable must be true if show cancel button is enabled.");
                        }
                        PinScreenFragment.Builder.newInstance(pinScreen, args);
                        fragment.host.showNestedFragment(pinScreen, "CUIPINScreenFragment", true);
                    } else {
                        // Pin is currently disabled, force them to set a new pin.
                        PinScreenFragment pinScreen = fragment.createPinController();
                        PinScreenArgs args = new PinScreenArgs();
                        args.pinState = pinState;
                        args.iconResId = fragment.iconDrawableRes;
                        args.requirePin = true;
                        args.screenMode = settingNew;
                        // The creation screen is always cancellable.
                        args.cancellable = true;
                        PinScreenFragment.Builder.newInstance(pinScreen, args);
                        fragment.host.showNestedFragment(pinScreen, "CUIPINScreenFragment", true);
                    }
                    return;
                }
            case 1:
                {
                    PinSettingsBaseFragment fragment = this.fragment;
                    PinScreenFragment pinScreen = fragment.createPinController();
                    PinScreenArgs args = new PinScreenArgs();
                    // The state is stored in the args and kept locally so it can be checked for
                    // null before the screen is built; a null state throws IllegalStateException.
                    SecurityState pinState = args.pinState = fragment.createSecurityState();
                    args.iconResId = fragment.iconDrawableRes;
                    args.requirePin = true;
                    args.screenMode = settingNew;
                    args.cancellable = true;
                    if (pinState == null) {
                        throw new IllegalStateException("CUIPINState must be set.");
                    }
                    PinScreenFragment.Builder.newInstance(pinScreen, args);
                    fragment.host.showNestedFragment(pinScreen, "CUIPINScreenFragment", true);
                    return;
                }
            default:
                {
                    PinSettingsBaseFragment fragment = this.fragment;
                    // requireContext throws IllegalStateException if the fragment is not attached
                    // to a context.
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    builder.setTitle(StringIds.cui_pin_delay_label);
                    String[] labels = fragment.delayOptionLabels;
                    // Choosing an item is handled by a RetryListener bound to the fragment.
                    RetryListener listener = new RetryListener(fragment);
                    androidx.appcompat.app.AlertDialog.Builder params = builder;
                    params.setItems(labels, listener);
                    builder.show();
                    return;
                }
        }
    }
}

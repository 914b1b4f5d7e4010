/*
 * Binds a settings row to the app's PIN state. The constructor wires the row's click and check
 * listeners, sets its HTML description, and registers the presenter for application flag changes.
 * Each matching flag change then calls refresh, which updates the checkmark and whether the
 * checkbox can be used. The nested fragment opens the PIN setup screen from stored preferences.
 * Its controller acts on the "Fragment type" argument when attached or after a PIN edit.
 */
package infor;

import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIRowItem;
import com.branerix.dashboards.application_state.ApplicationState;

public class PinSettingsPresenter implements MdmState.Listener {
    /**
     * Must be non-null before refresh runs, because refresh reads it twice.
     */
    public MdmState pinLock;
    public final CUIRowItem rowItem;
    /**
     * Must be non-null when refresh runs and pinLock is not visible.
     */
    public StateHolder2 securityManager;
    public final BaseDialogFragment host;
    public boolean updating;

    public static class PinSettingsFragment extends PinScreenFragment {
        /**
         * Shows the passcode settings screen as a modal nested fragment, passing the stored PIN
         * preferences in its arguments.
         */
        public static void showPinSetup(PinSettingsFragment fragment) {
            BaseDialogFragment context = fragment.host;
            androidx.fragment.app.Fragment subFragment = new PasscodeSettingsProvider();
            ApplicationCollection preferences = ApplicationCollection.INSTANCE;
            int intValue = preferences.getPasscodeDelay();
            PinDelayOption delay = PinDelayOption.fromDelay(intValue);
            // The PIN may not be turned off while the managed configuration forces it.
            boolean boolValue = ((ApplicationState) fragment.requireActivity().getApplication()).appModule.getManagedConfig().isPinForced();
            ScanOptions configuration = new ScanOptions();
            // A stored delay that fromDelay doesn't map, so it returns null, falls back to ZERO.
            configuration.level = delay == null ? PinDelayOption.ZERO : delay;
            // The compressed field carries the passcode wipe-out setting.
            configuration.compressed = preferences.isPasscodeWipeout();
            configuration.enabled = preferences.isFingerprintEnabled();
            // cached records whether the PIN is forced. enabled records the user's stored
            // fingerprint choice.
            configuration.cached = boolValue;
            Integer appIconRes = Integer.valueOf(R.drawable.app_logo);
            boolean showSetupAsModal = true;
            Bundle args = new Bundle();
            args.putSerializable("PIN configuration", configuration);
            if (appIconRes != null) {
                args.putInt("Icon Drawable res", appIconRes.intValue());
            }
            subFragment.setArguments(args);
            // The tag CUIPINSettingsFragment identifies the nested fragment; the modal flag is
            // always true here.
            context.showNestedFragment(subFragment, "CUIPINSettingsFragment", showSetupAsModal);
        }

        @Override
        public ViewCallbacks createClient() {
            return new PinScreenController((ApplicationState) requireActivity().getApplication()) {
                @Override
                public void onAttach(PinScreenFragment context) {
                    super.onAttach(context);
                    // Type 2 removes the passcode and shows a toast, type 3 opens the setup
                    // screen, and any other type does nothing when attached.
                    int fragmentType = PinSettingsFragment.this.requireArguments().getInt("Fragment type");
                    if (fragmentType != 2) {
                        if (fragmentType == 3) {
                            PinSettingsFragment.showPinSetup(PinSettingsFragment.this);
                            return;
                        }
                        return;
                    }
                    ApplicationCollection.INSTANCE.setPasscode(null, (ApplicationState) PinSettingsFragment.this.requireActivity().getApplication());
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(PinSettingsFragment.this.getActivity(), R.string.security_pin_unset, 0).show();
                }

                @Override
                public void onEdit(PinScreenFragment context, char[] pin) {
                    super.onEdit(context, pin);
                    // Only type 1 returns to the setup screen and confirms with a toast after a
                    // PIN is entered.
                    if (PinSettingsFragment.this.requireArguments().getInt("Fragment type") == 1) {
                        PinSettingsFragment.showPinSetup(PinSettingsFragment.this);
                        Toast.makeText(PinSettingsFragment.this.getActivity(), R.string.cui_pin_set, 0).show();
                    }
                }
            };
        }
    }

    public PinSettingsPresenter(CUIRowItem rowItem, BaseDialogFragment stack) {
        this.rowItem = rowItem;
        this.host = stack;
        // Both listeners receive this presenter, so they act on the same row and state.
        rowItem.setOnClickListener(new DispatchingClickListener(this));
        rowItem.setOnCheckedChangeListener(new CheckedChangeHandler(this));
        rowItem.setDescription(Html.fromHtml(AppUtils.getStringResource(Integer.valueOf(R.string.security_pin_description))));
        ((ApplicationState) stack.requireActivity().getApplication()).appComponent.addListener(this);
    }

    @Override
    public void onFlagAdded(int flags) {
        // The row is refreshed only when hasFlags reports a match for these flags.
        if (AppUtils.hasFlags(flags, 0)) {
            refresh();
        }
    }

    public void refresh() {
        // The updating flag is true only while refresh is changing the row.
        this.updating = true;
        // For example, if pinLock is visible the row is checked with its checkbox disabled; if
        // pinLock is hidden and securityManager is ready, the row is checked and its checkbox
        // stays enabled.
        this.rowItem.setChecked(this.pinLock.isVisible() || this.securityManager.isReady());
        this.rowItem.setCheckboxEnabled(!this.pinLock.isVisible());
        this.updating = false;
    }
}

/*
 * Base screen for PIN security settings that subclasses finish by supplying the PIN manager, the
 * controller and the security state. onCreate restores the PIN configuration, and onCreateView
 * inflates the layout and binds the five rows. onResume attaches listeners and calls refreshUi,
 * and onPause detaches them. onSaveInstanceState writes the configuration back under the key
 * onCreate reads. refreshUi copies the configuration and a freshly created security state into the
 * rows while updatingUi is set.
 */
package infor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branerix.android.commonui.core.uicomponents.CUIRowItem;

public abstract class PinSettingsBaseFragment extends BaseFragment {
    public static final int NO_FLAGS = 0;
    /** PIN Manager */
    public Callback4 pinManager;
    /** PIN configuration */
    public ScanOptions pinConfiguration;
    /**
     * Drawable resource from the arguments, or null when that key is absent.
     */
    public Integer iconDrawableRes = null;
    /** for re-entrance issue */
    public boolean updatingUi = false;
    /** Turn on/off PIN Row */
    public CUIRowItem turnOnOffPinRow;
    /**  Pin Delay Row */
    public CUIRowItem pinDelayRow;
    /**  Enable Wipeout Row */
    public CUIRowItem wipeoutRow;
    /**  Change PIN Row */
    public CUIRowItem changePinRow;
    /**  Biometric Row */
    public CUIRowItem biometricRow;

    /**  PIN delay options */
    public String[] delayOptionLabels;

    /**
     * Called from onAttach; its result is stored in pinManager.
     */
    public abstract Callback4 createPinManager();
    public abstract PinScreenFragment createPinController();
    /**
     * Called on every refreshUi, so each refresh reads a new security state object.
     */
    public abstract SecurityState createSecurityState();

    /**
     * Returns this screen's title
     */
    @Override
    public String getTitle(@NonNull Context context) {
        return context.getString(StringIds.cui_pin_security_settings);
    }

    /**
     * The rows must already be bound by onCreateView, or these calls throw NullPointerException.
     * Listeners are created afresh on each enable, each given this fragment and an index (0 to 2
     * for clicks, 0 or 1 for check changes).
     */
    public final void setListenersEnabled(boolean enabled) {

        if(enabled) {
            turnOnOffPinRow.setOnClickListener(new PinSettingClickListener(this, 0));
            changePinRow.setOnClickListener(new PinSettingClickListener(this, 1));

            biometricRow.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
            wipeoutRow.setOnCheckedChangeListener(new CheckChangeListener(this, 1));

            pinDelayRow.setOnClickListener(new PinSettingClickListener(this, 2));
        } else {
            // With every listener cleared while paused, taps then reach no handler.
            turnOnOffPinRow.setOnClickListener(null);
            changePinRow.setOnClickListener(null);

            biometricRow.setOnCheckedChangeListener(null);
            wipeoutRow.setOnCheckedChangeListener(null);

            pinDelayRow.setOnClickListener(null);
        }

    }


    // Update controls enabled/disabled state and other visual properties according to current security state
    public final void refreshUi() {
        // The flag stays raised across all the row updates, so anything that reads it during
        // setChecked sees true.
        updatingUi = true;


        // pinConfiguration must be non-null here; the delay row shows the text of its configured
        // level.
        pinDelayRow.setDescription(getString(pinConfiguration.level.descriptionString));
        wipeoutRow.setChecked(pinConfiguration.compressed);

        biometricRow.setChecked(pinConfiguration.enabled);

        SecurityState pinState = createSecurityState();
        boolean showPinOn = pinState.visible;

        // Worked case: with the PIN on, the row offers turn off and is enabled only when
        // pinConfiguration.cached is false; with it off, the row offers turn on and is always
        // enabled.
        turnOnOffPinRow.setLabel(showPinOn ?StringIds.cui_pin_turn_off : StringIds.cui_pin_turn_on);
        turnOnOffPinRow.setEnabled(!showPinOn || !pinConfiguration.cached);
        // The remaining four rows follow showPinOn, so they stay disabled while the PIN is off.
        wipeoutRow.setEnabled(showPinOn);
        pinDelayRow.setEnabled(showPinOn);
        changePinRow.setEnabled(showPinOn);
        biometricRow.setEnabled(showPinOn);
        updatingUi = false;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pinManager = createPinManager();
    }

    @Override
    @SuppressLint("MissingPermission")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              @Nullable Bundle savedInstanceState) {

        // attachToRoot is false, so the container only supplies layout params and the fragment
        // attaches the returned view.
        View pinSecuritySettingsView = inflater.inflate(LayoutIds.cui_pin_settings_fragment, container, false);

        if (pinSecuritySettingsView != null) {
            turnOnOffPinRow = pinSecuritySettingsView.findViewById(ViewIds.turn_on_off_pin);
            wipeoutRow = pinSecuritySettingsView.findViewById(ViewIds.pin_enable_wipeout);
            pinDelayRow = pinSecuritySettingsView.findViewById(ViewIds.pin_delay);
            changePinRow = pinSecuritySettingsView.findViewById(ViewIds.change_pin);
            biometricRow = pinSecuritySettingsView.findViewById(ViewIds.biometric_allowed);
        }

        // Only a successful check shows the biometric row. Otherwise it keeps whatever visibility
        // the layout gives it.
        int biometricState = androidx.biometric.BiometricManager.from(requireContext()).canAuthenticate(255);
        boolean canEnroll = biometricState == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS;

        if(canEnroll) { // biometric check passed
            biometricRow.setVisibility(View.VISIBLE);
        }

        // Labels follow enum declaration order, so delayOptionLabels[i] matches
        // PinDelayOption.values()[i].
        PinDelayOption[] options = PinDelayOption.values();
        delayOptionLabels = new String[options.length];

        for(int i = 0; i< options.length ; ++i) {
            delayOptionLabels[i] = this.getString(options[i].descriptionString);
        }

        return pinSecuritySettingsView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireArguments throws IllegalStateException when no arguments were set, even when
        // saved state exists.
        Bundle arguments = requireArguments();
        // A saved copy wins over the arguments when the fragment is recreated; on first creation
        // the arguments supply it.
        this.pinConfiguration = (ScanOptions) ((savedInstanceState == null) ? arguments : savedInstanceState).getSerializable("PIN configuration");
        // the icon is always taken from the fragment arguments
        this.iconDrawableRes = arguments.containsKey("Icon Drawable res") ? arguments.getInt("Icon Drawable res") : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners go on before refreshUi, so its row updates happen with listeners attached
        // while updatingUi is true.
        this.setListenersEnabled(true);
        refreshUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.setListenersEnabled(false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable("PIN configuration", pinConfiguration);
    }
}

/*
 * Security settings screen with a PIN row driven by PinSettingsPresenter, a secure-display switch,
 * a change-password row and a save-password switch. onCreateView builds and wires the rows once
 * and caches the view. onResume registers the fragment as an observer of the repository
 * preferences and the presenter as a listener on its PIN state, then refreshes both; onPause
 * removes both registrations. The save-password switch is handled by CheckedChangeHandler code 7,
 * and suppressListener marks the moments when this class sets that switch itself.
 */
package infor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branerix.Dashboards.R;
import com.branerix.android.commonui.core.uicomponents.CUIRowItem;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.security.PinResultListener;

import java.util.Observable;
import java.util.Observer;

public class SecuritySettingsFragment extends BaseFragment implements Observer {

    public static final int DEFAULT_TYPE = 0;

    public CUIRowItem passcodeSavePasswordRow;
    /**
     * True only while this class calls setChecked on the save-password row, so the change handler
     * ignores that call.
     */
    public boolean suppressListener;

    public SessionData session;
    public StateHolder2 pinState;
    public PinSettingsPresenter deviceManagementListener;
    public CUIRowItem secureDisplayRow;
    public View rootView;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.security_label);
    }

    @Override
    public void onReady() {
        // Persists the application collection through saveIfChanged when the fragment reports it
        // is ready.
        ApplicationCollection.INSTANCE.saveIfChanged();
    }

    public final void refreshRows() {
        // The flag wraps setChecked so the handler does not react to the stored value being shown;
        // the presenter's rows are refreshed afterwards.
        this.suppressListener = true;
        this.passcodeSavePasswordRow.setChecked(this.session.getRepositoryPreferences().saveLastPassword);
        this.suppressListener = false;
        this.deviceManagementListener.refresh();
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The view is built once; later calls return the cached rootView without wiring the
        // listeners again.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.security_settings_fragment, viewGroup, false);
            final CUIRowItem cuiRowItem = (CUIRowItem) this.rootView.findViewById(R.id.security_settings);
            final CUIRowItem cuiRowItem2 = (CUIRowItem) this.rootView.findViewById(R.id.change_password);
            this.secureDisplayRow = (CUIRowItem) this.rootView.findViewById(R.id.security_secure_display);
            this.passcodeSavePasswordRow = (CUIRowItem) this.rootView.findViewById(R.id.passcode_save_password);
            // The presenter gets the PIN row and the host. It is registered for PIN-state changes
            // only in onResume.
            this.deviceManagementListener = new PinSettingsPresenter(cuiRowItem, this.host);
            final GlobalSharedPreferences contextProvider = ((ApplicationState) this.requireContext().getApplicationContext()).contextProvider;
            this.secureDisplayRow.setChecked(contextProvider.isSecureDisplayEnabled());
            this.secureDisplayRow.setOnCheckedChangeListener(new CheckedChangeHandler(contextProvider));
            ((ApplicationState) this.requireActivity().getApplication()).appComponent.inject(this);
            final SessionData session = this.session;
            final DashboardSettings settings = session.settings;
            final PasswordSettings permissions = settings.permissions;
            final DashboardServer server = session.requireCurrentServer();
            int changePassword = 0;
            // The change-password row is clickable only when permissions exist, editPassword is
            // set and the server uses Basic authentication. In any other case it is hidden; 8 is
            // View.GONE.
            if (permissions != null && permissions.editPassword && server.getAuthType() == AuthenticationType.Basic) {
                changePassword = 1;
            }
            if (changePassword != 0) {
                cuiRowItem2.setOnClickListener(new DispatchingClickListener(this));
            }
            else {
                cuiRowItem2.setVisibility(8);
            }
            // The save-password row needs the settings flag on and a server that is not the demo server
            // (the demo server's stored login is not the user's to save).
            final int savePassword = ((settings.allowSavePasswordInMotion && !server.customValues.demoServer) ? 1 : 0);
            if (savePassword != 0) {
                this.passcodeSavePasswordRow.setOnCheckedChangeListener(new CheckedChangeHandler(this));
            }
            else {
                // With the save row hidden, the change-password row keeps its separator in place.
                // When both rows are hidden, the whole password section is hidden too.
                cuiRowItem2.setMoveSeparator(false);
                this.passcodeSavePasswordRow.setVisibility(8);
                if (changePassword == 0) {
                    this.rootView.findViewById(R.id.security_settings_password_section).setVisibility(8);
                }
            }
        }
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.session.getRepositoryPreferences().addObserver(this);
        final PinSettingsPresenter listener = this.deviceManagementListener;
        final MdmState deviceManagement = listener.pinLock;
        // Adding here and removing in onPause keeps the presenter listening only while the screen
        // is resumed.
        deviceManagement.listeners.add(listener);
        listener.refresh();
        this.refreshRows();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.session.getRepositoryPreferences().deleteObserver(this);
        final PinSettingsPresenter listener = this.deviceManagementListener;
        final MdmState deviceManagement = listener.pinLock;
        deviceManagement.listeners.remove(listener);
    }

    @Override
    public void update(final Observable observable, final Object o) {
        // Only a saveLastPassword notification from an ObservableSession is handled, and the
        // string is compared by reference.
        if (observable instanceof ObservableSession && o == "saveLastPassword") {
            final boolean saveLastPassword = ((ObservableSession)observable).saveLastPassword;
            // Only a switch-off is mirrored here, with the flag set so the handler stays quiet; a
            // switch-on is shown by refreshRows.
            if (!saveLastPassword) {
                this.suppressListener = true;
                this.passcodeSavePasswordRow.setChecked(false);
                this.suppressListener = false;
            }
        }
    }

    public static class PinPromptFragment extends PinScreenFragment implements PinResultListener {

        @Override
        public void onPinResult(final PinScreenFragment pinScreenFragment, final PinResult pinResult) {
            // Only a result whose ordinal is 3 turns password saving on; every other result leaves
            // it unchanged.
            if (pinResult.ordinal() == 3) {
                SessionManager.getInstance().dashboardState.getRepositoryPreferences().setSaveLastPassword(true);
            }
        }

        @Override
        public ViewCallbacks createClient() {
            // The PIN screen's controller is given the application and this fragment.
            return new PinScreenController((ApplicationState) this.requireActivity().getApplication(), this);
        }
    }
}

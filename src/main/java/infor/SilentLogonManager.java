/*
 * Signs the user in again without the full login flow and reports the outcome. It is a lazily
 * created singleton that hands itself to the LoginManager it creates. send and onPasswordEntered
 * set credentials on the current server and submit a LoginRequest through that manager. start,
 * stop, reset and setListener show the sign-in error alert. setEnabledState either warns that the
 * saved password is lost, or marks a refresh pending and notifies observers with a LogonEvent.
 * attemptAutomaticSignIn and isSessionActive decide at launch whether to sign in silently, and
 * attemptOfflineLogon restores offline server and language data and reports through a callback.
 */
package infor;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.branerix.Dashboards.R;
import com.branerix.dashboards.application_state.ApplicationState;

import java.util.Objects;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Silent sign-in: signs in again with stored or offline credentials, shows the related dialogs
 * and notifies observers with a {@link LogonEvent}.
 */

public class SilentLogonManager extends Observable implements TransferHandler {
    /**
     * Volatile, so the unlocked read in getInstance sees a fully built instance.
     */
    public static volatile SilentLogonManager instance;

    /**
     * Double-checked locking. The unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads from each creating an instance.
     */
    public static SilentLogonManager getInstance() {
        if (instance == null)
            synchronized (SilentLogonManager.class) {
                if (instance == null)
                    instance = new SilentLogonManager();
            }

        return instance;
    }

    public static class LogonEvent {
        public final boolean forced;

        public LogonEvent(boolean force) {
            forced = force;
        }
    }

    /**
     * State shared across calls. attemptAutomaticSignIn sets enabled, and setEnabledState clears
     * it and records lastEvent.
     */
    public static class LogonState {
        public boolean enabled;
        public boolean pending;
        public LogonEvent lastEvent;
        /** Reuse the identity provider chosen last time when a sign-in page offers several. */
        public boolean rememberChoice;
    }

    public final LoginManager syncController;
    /**
     * Taken once from SessionManager at construction and used for the current server, settings and
     * preferences.
     */
    public final SessionData appState;
    public LogonState logonState = new LogonState();

    public SilentLogonManager() {
        syncController = new LoginManager(this);
        appState = SessionManager.getInstance().dashboardState;
    }

    /**
     * start, stop and reset pass no error, so the alert shows the generic unsuccessful message.
     */
    @Override
    public void start() {
        showSignInError(null);
    }

    /**
     * Applies the given credentials to the current server and signs in again.
     *
     * @param username Username
     * @param password Password
     * @param access   error shown when no offline configuration is available
     */
    @Override
    public void send(String username, char[] password, ApiError access) {
        // Once offline configuration exists, a current server is required; requireNonNull throws
        // without one.
        OfflineStore store = OfflineStore.getInstance();
        DashboardServer server = appState.currentServer;

        // without offline configuration the sign-in is reported as failed
        if (!(store.hasCurrentConfigurationItems())) {
            showSignInError(access);
            return;
        }

        // Without stored server info, only the credentials are set. With it, the first value picks
        // architecture 1 when true and 0 when false, and the second value becomes the last display
        // name. Both paths then submit the same request.
        FlaggedValue flagged = store.getServerInfo(
                Objects.requireNonNull(server).getServerId());
        if (flagged == null)
            server.setCredentials(username, password);
        else {
            Boolean wasOnline = flagged.first;
            server.setCredentials(username, password);

            server.setArchitecture(ArchitectureType.fromInt(wasOnline ? 1 : 0));

            server.customValues.lastUserDisplayName = flagged.second;
        }

        // Same request as onPasswordEntered, but with false as the second openDashboard argument.
        final LoginRequest request = new LoginRequest(appState, true);
        syncController.openDashboard(request, false, false);
    }

    @Override
    public void stop() {
        showSignInError(null);
    }

    /**
     * @param access an error message to show the user
     */
    @Override
    public void setListener(ApiError access) {
        showSignInError(access);
    }

    @Override
    public void setConfig(SessionInfo config) {
    }

    /**
     * Ready only while the device reports a network connection.
     */
    @Override
    public boolean isReady() {
        return AppUtils.isNetworkConnected();
    }

    @Override
    public void reset() {
        showSignInError(null);
    }

    /**
     * Either tells the user that the saved password was lost, or notifies observers that the
     * silent logon finished.
     *
     * @param server value passed on in the {@link LogonEvent}
     */
    @Override
    public void setEnabledState(boolean server) {
        // Preferences are read from SessionManager at call time. When reviewed is set it is
        // cleared first, so the password-lost alert appears once per flag. The alert needs a
        // current activity that is not finishing.
        final ObservableSession rp = SessionManager
                .getInstance().dashboardState.getRepositoryPreferences();
        // if we no longer have the ability to silently logon
        if (rp.reviewed) {
            rp.reviewed = false;
            synchronized (this) {
                Activity activity = ApplicationState.getCurrentApplicationActivity();

                if (activity != null && !activity.isFinishing()) {
                    if (!activity.isFinishing()) {
                        AlertBuilder builder = AlertBuilder
                                .createWithIds(activity, R.string.security_password_lost_title,
                                        R.string.security_password_lost_message);
                        builder.withPositiveButton(R.string.general_ok, DialogButtonClickListener.DISMISS_ALT_4);
                        builder.setCancelable(true);
                        builder.withCancelListener(DialogCancelListener.appStateListener);
                        builder.show();
                    } else {
                        ApplicationState.logOutAndRestart(null, null);
                    }
                }
            }
        } else {
            // Ends the silent logon: enabled is cleared, a refresh is marked pending, and
            // observers get a new LogonEvent carrying the argument. setChanged must come first,
            // because Observable.notifyObservers does nothing unless the changed flag is set.
            logonState.enabled = false;
            appState.setRefreshPending(true);
            setChanged();
            logonState.lastEvent = new LogonEvent(server);
            notifyObservers(logonState.lastEvent);
        }
    }

    /**
     * Asks the user to enter the password again after the automatic sign-in was rejected.
     *
     * @param access not used
     */
    @Override
    public void setCallback(ApiError access) {
        // Needs a started activity that is not finishing; otherwise no prompt appears.
        final Activity activity = ApplicationState.getCurrentStartedRmActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final EditText editText = new EditText(activity);
        // The field masks its text as a password.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setHint(R.string.login_enter_password);

        // The incorrect-credentials text is filled with getUsernameOrEmpty of the current server.
        String message = String.format(
                activity.getString(R.string.automatic_sign_in_credentials_incorrect),
                appState.requireCurrentServer().getUsernameOrEmpty());

        AlertBuilder builder = AlertBuilder.createWithTitleMessage(
                R.string.offline_silent_logon_sign_in, message);
        builder.withButton(R.string.general_cancel, DialogButtonClickListener.DISMISS_ALT_5);
        builder.withPositiveButton(R.string.offline_silent_logon_sign_in,
                new DialogClickHandler(this, editText, builder));
        builder.setView(editText);
        // The dialog cannot be cancelled, so the user has to pick Cancel or Sign in.
        builder.setCancelable(false);

        builder.show();

        // Added after show, with the same manager, field and builder as the sign-in button.
        editText.setOnKeyListener(new EnterKeyListener(this, editText, builder));
    }

    /** Signing in automatically at launch needs a session that can be resumed silently. */
    public boolean isAutomaticSignInEnabled() {
        return isSessionActive();
    }

    /**
     * Decides the launch: true opens the workspace, which signs in silently; false goes
     * to the server list.
     */
    public void attemptAutomaticSignIn(MultiplexListener listener) {
        // With no current server the result is false, and enabled is cleared even when a password
        // is saved.
        boolean signIn = appState.currentServer != null && isSessionActive();
        // The workspace submits the silent sign-in when it starts while this is set.
        logonState.enabled = signIn;
        listener.accept2(signIn);
    }

    // true when saved-password logon is allowed, the stored session is logged in and the
    // current server has a password
    public boolean isSessionActive() {
        // Three checks must pass: silent logon is enabled in the logon settings, the repository
        // preferences save the last password, and loggedIn is true in the shared application
        // collection. The current server must then also have a token password.
        final ObservableSession rp = appState.repositoryPreferences;
        if (ApplicationState.instance.appModule.getLogonSettings().isSilentLogonEnabled() &&
                rp != null && rp.saveLastPassword) {
            boolean loggedIn;
            // The shared collection is read under its lock. A missing key gives false, and a
            // non-boolean value throws JSONException, which is also treated as false.
            synchronized (ApplicationCollection.INSTANCE) {
                try {
                    JSONObject collection = ApplicationCollection.applicationCollection;
                    loggedIn = collection.has("loggedIn") && collection.getBoolean("loggedIn");
                } catch (JSONException e) {
                    loggedIn = false;
                }
            }
            if (loggedIn) {
                final DashboardServer cs = appState.currentServer;
                return cs != null && cs.getTokenPassword() != null;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Reports false when the server has no stored info, there is no current project, or no meta
     * info exists for the session id. Any exception, including one from requireCurrentServer, also
     * ends in false. On success, the result comes from the preferences read.
     */
    public void attemptOfflineLogon(final Callback<Boolean> callback) {
        try {
            DashboardServer server = appState.requireCurrentServer();
            final OfflineStore store = OfflineStore.getInstance();
            final DashboardSettings uiState = appState.settings;

            // The display name becomes the stored unique username only when the server has a user
            // name.
            if (server.customValues.userName != null)
                uiState.displayName = store
                        .getUniqueUsername(server.getServerId(), server.customValues.userName);

            final FlaggedValue flagged = store.getServerInfo(server.getServerId());
            if (flagged == null) {
                server.getServerId();
                callback.onResult(false);
                return;
            }

            // Same mapping as in send: true gives architecture 1 and false gives 0.
            server.setArchitecture(ArchitectureType.fromInt(flagged.first ? 1 : 0));
            server.customValues.lastUserDisplayName = flagged.second;

            if (appState.getCurrentProjectInfo() == null) {
                callback.onResult(false);
                return;
            }

            OfflineMetaInfo languages = store.getMetaInfo(appState.appPreferences.getSessionId());
            if (languages == null) {
                appState.appPreferences.getSessionId();
                callback.onResult(false);
                return;
            }

            // Content and UI languages are both rebuilt from the stored codes, each used as both
            // of the first two arguments. The locale is applied before the preferences are read.
            uiState.setContentLanguage(new com.branerix.dashboards.server_status.Language(languages.contentLang, languages.contentLang, 1));
            uiState.uiLanguage = new com.branerix.dashboards.server_status.Language(languages.uiLang, languages.uiLang, 1);
            AppUtils.applyLocale(ApplicationState.instance, uiState);

            SessionManager.getInstance().dashboardState.readSingleApplicationPreferences(
                    new CallbackAdapter(this, callback));
        } catch (Exception e) {
            callback.onResult(false);
        }
    }

    /**
     * Synchronized, so alerts are built one at a time, and nothing is shown without an activity
     * that is not finishing. A null error, or one with an empty display message, shows the generic
     * unsuccessful text.
     */
    public final synchronized void showSignInError(ApiError access) {
        final Activity sourceActivity = ApplicationState.getCurrentApplicationActivity();
        if (sourceActivity == null || sourceActivity.isFinishing()) {
            return;
        }

        String title = AppUtils.getStringResource(R.string.offline_silent_logon_sign_in);

        AlertBuilder builder = new AlertBuilder(sourceActivity, title, null);

        String message = access != null && !TextUtils.isEmpty(access.getDisplayMessage())
                ? access.getDisplayMessage()
                : AppUtils.getStringResource(R.string.automatic_sign_in_unsuccessful);

        builder.setMessage(message);

        builder.setCancelable(true);
        builder.withCancelListener(SignInCancelListener.INSTANCE);
        builder.withPositiveButton(R.string.general_ok, DialogButtonClickListener.DISMISS_DEFAULT);
        builder.show();
    }

    /**
     * Stores the typed password on the current server, marks its state dirty, submits the sign-in
     * with true as the second argument, and then closes the prompt. Throws if there is no current
     * server.
     */
    public final void onPasswordEntered(EditText editText, AlertBuilder builder) {
        DashboardServer cs = appState.currentServer;
        Objects.requireNonNull(cs);
        char[] password = AppUtils.getTextChars(editText);
        cs.customValues.getServerDataDependingOnPassword().password = password;

        cs.state.dirty = true;

        final LoginRequest request = new LoginRequest(appState, true);
        syncController.openDashboard(request, true, false);
        builder.dialog.dismiss();
    }
}

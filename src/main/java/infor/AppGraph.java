/*
 * Declares the accessors and injection entry points of the process-wide dependency graph. Getters
 * hand out shared services such as preferences, MDM state, repositories, the crypto helper and the
 * analytics manager. The inject and register methods take objects that the framework or the app
 * constructs itself, such as activities, a worker, a view model and backend requests. Several
 * accessors share a return type, so a caller picks the method, not the type.
 */
package infor;

import android.app.Application;
import android.content.RestrictionsManager;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.SessionTimeoutManager;
import com.branerix.dashboards.security.MinPINLengthChangedActivity;
import com.branerix.dashboards.serversettings.ServerSettingsScanQRCodeActivity;
import com.branerix.dashboards.splash_screen.SplashActivity;
import com.branerix.dashboards.storage.SeedAppDatabaseWorker;

/**
 * The process-wide dependency graph ({@link AppComponent}), built once in ApplicationState.onCreate
 * and kept in ApplicationState.appModule.
 */
public interface AppGraph {
    DependencyGraph createDependencyGraph();

    ApplicationStateHolder getNavigator();

    GlobalSharedPreferences getPreferences();

    StateHolder2 getServerSettings();

    /**
     * This returns MdmState, the same type as getManagedConfig and getMdmPolicy. The method a
     * caller uses, not its return type, decides which binding it reaches, whatever the method name
     * says.
     */
    MdmState getApiClient();

    OfflineStore getSessionManager();

    DashboardDataSource getDashboardRepository();

    CredentialStore getAnalytics();

    CoroutineDispatcherProvider getAppSettings();

    RestrictionsManager getRestrictionsManager();

    ScanStream<ServerSettings> getScanStream();

    ViewCallbacks getThemeProvider();

    ApplicationState getApplicationState();

    Application getApplication();

    ServerManager getLoginService();

    ServerSettingsRepository getAuthService();

    CryptoHelper getCryptoHelper();

    SessionTimeoutManager getBackendCommunicator2();

    DashboardDatabase getOnlineCache();

    /** The PIN lock (PasscodeManager). */
    StateHolder2 securityController();

    /**
     * This returns StateHolder2, as do getServerSettings and securityController, so these
     * accessors too are told apart only by which method is called.
     */
    StateHolder2 getPinStateHolder();

    AnalyticsManager getAnalyticsManager();

    /** The Mobile Device Management state. */
    MdmState getManagedConfig();

    MdmState getMdmPolicy();

    /** Silent logon and saved passwords need the app to be protected by a PIN. */
    GlobalSharedPreferences getLogonSettings();

    GlobalSharedPreferences getPasswordSettings();

    /**
     * The methods from here on take an object that already exists and return nothing, instead of
     * handing out a dependency.
     */
    void register(ServerSettingsActivityViewModel viewModel);

    void inject(ServerSettingsScanQRCodeActivity activity);

    void inject(SplashActivity activity);

    void inject(SessionData sessionData);

    void registerLoginTarget(LoginTarget loginTarget);

    void inject(MinPINLengthChangedActivity activity);

    void registerRequest(BackendRequest request);

    void inject(SeedAppDatabaseWorker worker);

    void injectServerSettings(SecuritySettingsFragment fragment);
}

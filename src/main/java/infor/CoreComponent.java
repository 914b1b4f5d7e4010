/*
 * Hands out the session's objects and the app graph's. Most methods delegate to appGraph. Several
 * return the same object under another name. The session-bound ones read SessionManager at call
 * time. The constructor builds three providers: session data read fresh on each get, the dashboard
 * server derived through ModuleProvider, and a BackendCommunicator created once and then reused.
 * The inject methods write these into fields of screens and models the graph does not build.
 */
package infor;

import android.app.Application;
import android.content.RestrictionsManager;

import com.branerix.dashboards.backend_communicator.BackendCommunicator;
import com.branerix.dashboards.backend_communicator.SessionTimeoutManager;
import com.branerix.dashboards.dashboard.model.Dashboard;
import com.branerix.dashboards.dashboard.widget.WidgetFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

/**
 * The session component: built by ApplicationState.initComponents on top of the app graph, kept in
 * ApplicationState.appComponent and wrapped in its GServicesLookup; every activity component
 * ({@link AppComponentImpl}) is built on it. Its own objects follow the current session
 * (SessionManager's SessionData and the server selected in it); the rest comes from the app graph.
 */
public final class CoreComponent {
    public final AppGraph appGraph;
    public final Provider<SessionData> sessionDataProvider;
    public final Provider<DashboardServer> dashboardServerProvider;
    public final Provider<BackendCommunicator> backendCommunicatorProvider;

    public CoreComponent(ReferenceHolder module, AppGraph appGraph, ComponentModule componentModule) {
        this.appGraph = appGraph;
        // Not cached: SessionManager.reset() starts a new SessionData.
        this.sessionDataProvider = () -> SessionManager.getInstance().dashboardState;
        // ModuleProvider is given the session data provider itself rather than one SessionData
        // value, and the raw cast lets it serve as the DashboardServer provider.
        this.dashboardServerProvider = (Provider) new ModuleProvider(module, sessionDataProvider);
        // DoubleCheck creates the BackendCommunicator lazily on the first backendCommunicator call
        // and returns that same instance afterwards, with locking for the first creation.
        this.backendCommunicatorProvider = DoubleCheck.provider(BackendCommunicator::new);
    }

    public Application application() {
        return appGraph.getApplication();
    }

    public RestrictionsManager restrictionsManager() {
        return appGraph.getRestrictionsManager();
    }

    public CoroutineDispatcherProvider appSettings() {
        return appGraph.getAppSettings();
    }

    public ViewCallbacks viewCallbacks() {
        return appGraph.getThemeProvider();
    }

    public DashboardDataSource dashboardDataSource() {
        return appGraph.getDashboardRepository();
    }

    public CryptoHelper cryptoHelper() {
        return appGraph.getCryptoHelper();
    }

    public CredentialStore analyticsTracker() {
        return appGraph.getAnalytics();
    }

    public GlobalSharedPreferences globalSharedPreferences() {
        return appGraph.getPreferences();
    }

    public StateHolder2 stateHolder() {
        return appGraph.securityController();
    }

    /**
     * securityController, getStateHolder and getNavigator all return whatever stateHolder returns,
     * so a change there reaches all four names.
     */
    public StateHolder2 securityController() {
        return stateHolder();
    }

    public StateHolder2 getStateHolder() {
        return stateHolder();
    }

    public StateHolder2 getNavigator() {
        return stateHolder();
    }

    public ServerManager loginService() {
        return appGraph.getLoginService();
    }

    public ServerSettingsRepository serverSettingsRepository() {
        return appGraph.getAuthService();
    }

    public MdmState featureFlagStore() {
        return appGraph.getApiClient();
    }

    /**
     * mdmState and the three names that follow all return the same object as featureFlagStore.
     */
    public MdmState mdmState() {
        return featureFlagStore();
    }

    public MdmState deviceManager() {
        return featureFlagStore();
    }

    public MdmState getFeatureFlagStore() {
        return featureFlagStore();
    }

    public MdmState getDeviceManager() {
        return featureFlagStore();
    }

    public ScanStream<ServerSettings> serverSettingsStore() {
        return appGraph.getScanStream();
    }

    public ScanStream<ServerSettings> qrCodeProcessor() {
        return serverSettingsStore();
    }

    public OfflineStore offlineStore() {
        return appGraph.getSessionManager();
    }

    /**
     * Each call goes through the provider, so it sees the SessionData that SessionManager holds at
     * that moment.
     */
    public SessionData sessionData() {
        return sessionDataProvider.get();
    }

    /** The signed-in user's profile and avatar, read and written through the current session. */
    public UserRepository userRepository() {
        // A new repository and profile service are built on every call, bound to the session
        // current at that time. The cast throws ClassCastException if the Application is not the
        // app's ApplicationState.
        return new UserRepository(sessionData(),
                new UserProfileService(SessionManager.getInstance(), (com.branerix.dashboards.application_state.ApplicationState) application()));
    }

    public SessionData appSession() {
        return sessionData();
    }

    public SessionData getSessionData() {
        return sessionData();
    }

    public SessionManager sessionManager() {
        return SessionManager.getInstance();
    }

    public SessionManager getSessionManager() {
        return sessionManager();
    }

    public SessionManager getAppHelper() {
        return sessionManager();
    }

    public SessionManager unusedDependency() {
        return sessionManager();
    }

    public SessionTimeoutManager getSettings() {
        return appGraph.getBackendCommunicator2();
    }

    /**
     * getAppPresenter and otherUnusedDependency both return the object that getSettings takes from
     * appGraph.getBackendCommunicator2.
     */
    public SessionTimeoutManager getAppPresenter() {
        return getSettings();
    }

    public SessionTimeoutManager otherUnusedDependency() {
        return getSettings();
    }

    public DashboardServer dashboardServer() {
        return dashboardServerProvider.get();
    }

    public BackendCommunicator backendCommunicator() {
        return backendCommunicatorProvider.get();
    }

    public void inject(DashboardToolbarController controller) {
        // The field gets a snapshot; after SessionManager.reset() it still points to the old
        // SessionData until it is injected again.
        controller.sessionData = sessionData();
    }

    public void inject(PluginCommandHandler handler) {
        handler.userSession = sessionData();
        // Each injection builds a new ProviderFactory5 over this component's sessionManager method
        // and casts its product to StateLiveDataSource.
        handler.dataSource = (StateLiveDataSource) new ProviderFactory5(this::sessionManager, 8).get();
    }

    public void inject(SecuritySettingsFragment fragment) {
        fragment.session = sessionData();
        // The session is set first, and then the app graph fills the fragment's server-settings
        // fields.
        appGraph.injectServerSettings(fragment);
    }

    public void inject(Dashboard dashboard) {
        dashboard.context = sessionData();
    }

    public void inject(WidgetFragment fragment) {
        fragment.session = sessionData();
    }

    public void addListener(PinSettingsPresenter presenter) {
        // Sets two fields only: the pin lock from featureFlagStore and the security manager from
        // stateHolder. Nothing is registered.
        presenter.pinLock = featureFlagStore();
        presenter.securityManager = stateHolder();
    }
}

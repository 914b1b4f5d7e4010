/*
 * Dependency container that wires the application's services from a module object and a set of
 * factory classes, exposes them through the AppGraph getters, and fills dependency fields on
 * activities, fragments, workers and requests. The constructor builds one javax.inject Provider
 * per service; most are wrapped in Dagger's DoubleCheck, so the first get() creates the instance
 * and every later get() on this component returns that same instance. Factories receive earlier
 * Provider fields as arguments, so the order of assignments in the constructor is a dependency
 * order. createDependencyGraph builds a fresh object tree on every call, sharing only the
 * instances held by the providers.
 */
package infor;

import android.app.Application;
import android.content.RestrictionsManager;

import com.google.gson.Gson;
import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.backend_communicator.BackendRequest;
import com.branerix.dashboards.backend_communicator.SessionTimeoutManager;
import com.branerix.dashboards.security.MinPINLengthChangedActivity;
import com.branerix.dashboards.serversettings.ServerSettingsScanQRCodeActivity;
import com.branerix.dashboards.splash_screen.SplashActivity;
import com.branerix.dashboards.storage.AppDatabase;
import com.branerix.dashboards.storage.SeedAppDatabaseWorker;

import java.util.Objects;

import kotlinx.coroutines.GlobalScope;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import androidx.work.WorkManager;

public final class AppComponent implements AppGraph {
    /**
     * Provider fields are public and assigned only in the constructor; application,
     * applicationState and serverRepository are left unwrapped, so each get() on them goes back to
     * its factory instead of returning a cached value.
     */
    public Provider<Application> application;
    public Provider<GlobalSharedPreferences> preferences;
    public Provider<AppDatabase> database;
    public Provider<MdmState> apiClient;
    public Provider<OfflineStore> sessionManager;
    public Provider<SessionTimeoutManager> backendCommunicator;
    public Provider<DashboardDatabase> syncService;
    public Provider<ServerSettingsRepository2> loginRepository;
    public Provider<CredentialStore> analytics;
    public Provider<Gson> gson;
    public Provider<CryptoHelper> cryptoHelper;
    public Provider<ScanStream<ServerSettings>> scanStream;
    public Provider<ApplicationState> applicationState;
    public Provider<StateHolder2> serverSettings;
    public Provider<ResourceStringProvider> dashboardRepository;
    public Provider<CoroutineDispatcherProvider> appSettings;
    public Provider<PasscodeManager> serverRepository;
    public Provider<BackendClient> deviceLogger;
    public Provider<ApplicationStateHolder> navigator;
    public Provider<ViewCallbacks> themeProvider;
    public Provider<RestrictionsManager> restrictionsManager;
    public Provider<WorkManager> sharedPrefs;
    /**
     * The module is kept so that getApplicationState, getApplication and createDependencyGraph can
     * read from it directly, bypassing the providers.
     */
    public final ApplicationStateViewModel appModule;

    public AppComponent(ApplicationStateViewModel appModule, ComponentModule componentModule) {

        this.appModule = appModule;

        // Scoped providers are wrapped in a DoubleCheck unless they already are one.
        Provider preferencesProvider = new ApplicationModuleFactory(appModule, 2);
        // Checking instanceof first keeps a provider that is already memoized from being wrapped a
        // second time; the same pattern repeats for every scoped service below.
        this.preferences = preferencesProvider instanceof DoubleCheck
                ? preferencesProvider : DoubleCheck.provider(preferencesProvider);
        // applicationState is built early because the factories for database, restrictionsManager,
        // themeProvider, navigator, sharedPrefs and backendCommunicator all take it as an
        // argument.
        this.applicationState = new ApplicationModuleFactory(appModule, 1);
        // The trailing integer is handed to the factory together with its inputs; the same number
        // yields different services from different factory classes, e.g. 1 gives applicationState
        // from ApplicationModuleFactory above but database from ModuleProvider here.
        Provider databaseProvider = new ModuleProvider(appModule, this.applicationState, 1);
        this.database = databaseProvider instanceof DoubleCheck
                ? databaseProvider : DoubleCheck.provider(databaseProvider);
        Provider restrictionsProvider = new ModuleProvider(appModule, this.applicationState, 0);
        this.restrictionsManager = restrictionsProvider instanceof DoubleCheck
                ? restrictionsProvider : DoubleCheck.provider(restrictionsProvider);
        Provider gsonProvider = new ApplicationModuleFactory(appModule, 4);
        this.gson = gsonProvider instanceof DoubleCheck
                ? gsonProvider : DoubleCheck.provider(gsonProvider);

        // apiClient takes the gson provider, so gson must already be assigned; a field read before
        // its assignment would pass null into the factory.
        Provider apiClientProvider = new ModuleProvider(appModule, this.gson, 3);
        this.apiClient = apiClientProvider instanceof DoubleCheck
                ? apiClientProvider : DoubleCheck.provider(apiClientProvider);

        Provider sessionManagerProvider = new ApplicationModuleFactory(appModule, 5);
        this.sessionManager = sessionManagerProvider instanceof DoubleCheck
                ? sessionManagerProvider : DoubleCheck.provider(sessionManagerProvider);

        Provider syncServiceProvider = new ApplicationModuleFactory(appModule, 7);
        this.syncService = syncServiceProvider instanceof DoubleCheck
                ? syncServiceProvider : DoubleCheck.provider(syncServiceProvider);
        // The six providers passed here are all assigned above and must stay so; the result backs
        // loginRepository, which getLoginService and getAuthService both return.
        Provider loginRepositoryProvider = new RepositoryFactory(
                this.database,
                this.preferences,
                this.applicationState,
                this.apiClient,
                this.sessionManager,
                this.syncService,
                0);
        this.loginRepository = loginRepositoryProvider instanceof DoubleCheck
                ? loginRepositoryProvider : DoubleCheck.provider(loginRepositoryProvider);
        // A static INSTANCE is used here; if it is not already a DoubleCheck, the wrapper created
        // below caches its value per component rather than process-wide.
        Provider deviceLoggerProvider = BackendCommunicatorProvider.SingletonHolder.INSTANCE;
        this.deviceLogger = deviceLoggerProvider instanceof DoubleCheck
                ? deviceLoggerProvider : DoubleCheck.provider(deviceLoggerProvider);
        // Assigned at this point so that serverRepository and dashboardRepository, built next, can
        // take it.
        this.application = new ApplicationModuleFactory(appModule, 0);
        Provider analyticsProvider = new ApplicationModuleFactory(appModule, 3);
        this.analytics = analyticsProvider instanceof DoubleCheck
                ? analyticsProvider : DoubleCheck.provider(analyticsProvider);


        // Same factory class as loginRepository, but with a different input order and selector 1,
        // producing a different service type.
        this.serverRepository = new RepositoryFactory(
                this.preferences,
                this.syncService,
                this.database,
                this.application,
                this.analytics,
                this.apiClient,
                1);

        // serverSettings wraps the serverRepository factory, so the StateHolder2 handed out by
        // getServerSettings, securityController, getPinStateHolder and the inject methods is one
        // cached instance, while the serverRepository field itself stays uncached.
        Provider serverSettingsProvider = this.serverRepository;
        this.serverSettings = serverSettingsProvider instanceof DoubleCheck
                ? serverSettingsProvider : DoubleCheck.provider(serverSettingsProvider);

        Provider cryptoHelperProvider = LoggingModule.SingletonHolder.INSTANCE;
        this.cryptoHelper = cryptoHelperProvider instanceof DoubleCheck
                ? cryptoHelperProvider : DoubleCheck.provider(cryptoHelperProvider);
        Provider scanStreamProvider = new ApplicationModuleFactory(appModule, 6);
        this.scanStream = scanStreamProvider instanceof DoubleCheck
                ? scanStreamProvider : DoubleCheck.provider(scanStreamProvider);

        Provider dashboardRepositoryProvider = new ProviderFactory5(this.application, 6);
        this.dashboardRepository = dashboardRepositoryProvider instanceof DoubleCheck
                ? dashboardRepositoryProvider : DoubleCheck.provider(dashboardRepositoryProvider);

        Provider appSettingsProvider = AppConfigModule.SingletonHolder.INSTANCE;
        this.appSettings = appSettingsProvider instanceof DoubleCheck
                ? appSettingsProvider : DoubleCheck.provider(appSettingsProvider);
        Provider themeProviderProvider = new ModuleProvider(appModule, this.applicationState, 2);
        this.themeProvider = themeProviderProvider instanceof DoubleCheck
                ? themeProviderProvider : DoubleCheck.provider(themeProviderProvider);
        Provider navigatorProvider = new ProviderFactory5(this.applicationState, 0);
        this.navigator = navigatorProvider instanceof DoubleCheck
                ? navigatorProvider : DoubleCheck.provider(navigatorProvider);

        // sharedPrefs must exist before backendCommunicator, whose StoreFactory takes it together
        // with applicationState.
        Provider sharedPrefsProvider = new ModuleProvider(appModule, this.applicationState, 4);
        this.sharedPrefs = sharedPrefsProvider instanceof DoubleCheck
                ? sharedPrefsProvider : DoubleCheck.provider(sharedPrefsProvider);
        Provider backendCommunicatorProvider = new StoreFactory(this.sharedPrefs, this.applicationState, 0);
        this.backendCommunicator = backendCommunicatorProvider instanceof DoubleCheck
                ? backendCommunicatorProvider : DoubleCheck.provider(backendCommunicatorProvider);
    }


    /**
     * Returns a new DispatchTask2 around a new FormatterFactory on each call, so every caller gets
     * its own; createDependencyGraph calls it three times.
     */
    public final DispatchTask2 createFormatter() {
        return new DispatchTask2(new FormatterFactory(7));
    }

    @Override
    public DependencyGraph createDependencyGraph() {
        // Each call builds a new graph: the plain objects inside are created fresh, while
        // sessionManager, syncService, loginRepository, database and serverSettings are passed as
        // providers and so resolve to this component's cached instances. The Application is
        // fetched from the module each time it is needed.
        return new DependencyGraph(
                new ServerRequestFactory(
                        new AuthInterceptor(
                                ApplicationModuleFactory.provideApplication(this.appModule)
                        )
                ),

                new LegacyDataMigrationUseCase(
                        ApplicationModuleFactory.provideApplication(this.appModule),

                        this.createFormatter(),

                        new DispatchTask2(
                                new FormatterFactory(9)
                                , null)
                        ,

                        new ComponentBundle(
                                this.sessionManager,
                                this.syncService,
                                this.createFormatter(),
                                new PathShape(11)
                                ,
                                new DispatchTask2(
                                        new FormatterFactory(9)
                                        , null)
                                ,
                                new MapperFactory(9)
                                , new PreferencesMigrator()),

                        new FormatterFactory(8),
                        new MapperFactory(10)
                        , new PathShape(11)
                        , new MapperFactory(9)
                ),

                new DashboardDependencies(
                        new AppServices(ApplicationModuleFactory.provideApplication(this.appModule)
                                ,
                                new PathShape(12)
                        ),

                        new UseCaseFactory(
                                this.loginRepository,
                                this.database,
                                this.sessionManager,
                                this.syncService,
                                new LegacyServerReader(
                                        this.createFormatter(),
                                        new PathShape(11)
                                        ,
                                        new MapperFactory(9)

                                )

                                , new PreferencesMigrator()),
                        new Navigator2(this.serverSettings)
                )

        );
    }

    /**
     * Getters from here on return get() of the matching provider; for DoubleCheck-wrapped
     * providers this is the same instance on every call.
     */
    @Override
    public ApplicationStateHolder getNavigator() {
        return navigator.get();
    }

    @Override
    public GlobalSharedPreferences getPreferences() {
        return preferences.get();
    }

    @Override
    public StateHolder2 getServerSettings() {
        return serverSettings.get();
    }

    @Override
    public MdmState getApiClient() {
        return apiClient.get();
    }

    @Override
    public OfflineStore getSessionManager() {
        return sessionManager.get();
    }

    @Override
    public DashboardDataSource getDashboardRepository() {
        return dashboardRepository.get();
    }

    @Override
    public CredentialStore getAnalytics() {
        return analytics.get();
    }

    @Override
    public CoroutineDispatcherProvider getAppSettings() {
        return appSettings.get();
    }

    @Override
    public RestrictionsManager getRestrictionsManager() {
        return restrictionsManager.get();
    }

    @Override
    public ScanStream<ServerSettings> getScanStream() {
        return scanStream.get();
    }

    @Override
    public ViewCallbacks getThemeProvider() {
        return themeProvider.get();
    }

    @Override
    public ApplicationState getApplicationState() {
        // Reads the module's field rather than the applicationState provider and throws
        // NullPointerException with this message if that field is null.
        ApplicationState state = appModule.applicationState;
        Objects.requireNonNull(state, "Cannot return null from a non-@Nullable @Provides method");
        return state;
    }

    @Override
    public Application getApplication() {
        return ApplicationModuleFactory.provideApplication(appModule);
    }

    /**
     * getLoginService and getAuthService return the same cached object under two interface types.
     */
    @Override
    public ServerManager getLoginService() {
        return loginRepository.get();
    }

    @Override
    public ServerSettingsRepository getAuthService() {
        return loginRepository.get();
    }

    @Override
    public CryptoHelper getCryptoHelper() {
        return cryptoHelper.get();
    }


    @Override
    public SessionTimeoutManager getBackendCommunicator2() {
        return backendCommunicator.get();
    }

    @Override
    public void register(ServerSettingsActivityViewModel activity) {

    }

    @Override
    public void inject(ServerSettingsScanQRCodeActivity activity) {
        // The field is set directly, so the activity receives the instance cached by this
        // component.
        activity.qrCodeProcessor = this.scanStream.get();
    }

    @Override
    public void inject(SplashActivity activity) {
        activity.restrictionManager = this.restrictionsManager.get();
        // A new RestrictionsParser is created on each injection and is not cached.
        activity.mdmParseBundleUseCase = new RestrictionsParser();
    }

    @Override
    public void inject(SessionData activity) {
        // The server manager and state holder come from cached providers, so every injected
        // SessionData shares them with the rest of the component.
        activity.serverManager = this.loginRepository.get();
        activity.setStateHolder(this.serverSettings.get());
        this.apiClient.get();
        // externalScope is the process-wide GlobalScope, not a scope tied to this component.
        activity.externalScope = GlobalScope.INSTANCE;
    }

    @Override
    public void registerLoginTarget(LoginTarget loginActivity) {
        loginActivity.serverSettingsRepository = this.loginRepository.get();
    }

    @Override
    public void inject(MinPINLengthChangedActivity pinActivity) {
        pinActivity.mdmState = this.apiClient.get();
        pinActivity.globalSharedPreferences = this.preferences.get();
    }

    @Override
    public void registerRequest(BackendRequest serverTask) {
        // Each request gets the cached backend client and the shared state holder.
        serverTask.client = this.deviceLogger.get();
        serverTask.networkMonitor = this.serverSettings.get();
    }

    @Override
    public void inject(SeedAppDatabaseWorker worker) {
        // Each worker gets a new use case, but its repository and MdmState arguments are this
        // component's cached instances.
        worker.seedAppDatabase = new SeedAppDatabaseUseCase(
                loginRepository.get(),
                apiClient.get()
        );
    }

    @Override
    public void injectServerSettings(SecuritySettingsFragment activity) {
        activity.pinState = this.serverSettings.get();
    }

    @Override
    public DashboardDatabase getOnlineCache() {
        return syncService.get();
    }

    /**
     * securityController and getPinStateHolder return the same cached StateHolder2 as
     * getServerSettings.
     */
    @Override
    public StateHolder2 securityController() {
        return serverSettings.get();
    }

    @Override
    public StateHolder2 getPinStateHolder() {
        return serverSettings.get();
    }

    @Override
    public AnalyticsManager getAnalyticsManager() {
        // Returns the cached cryptoHelper instance under the AnalyticsManager type.
        return cryptoHelper.get();
    }

    /**
     * getManagedConfig and getMdmPolicy alias getApiClient, and getLogonSettings and
     * getPasswordSettings below alias getPreferences, so each pair hands out one shared instance.
     */
    @Override
    public MdmState getManagedConfig() {
        return apiClient.get();
    }

    @Override
    public MdmState getMdmPolicy() {
        return apiClient.get();
    }

    @Override
    public GlobalSharedPreferences getLogonSettings() {
        return preferences.get();
    }

    @Override
    public GlobalSharedPreferences getPasswordSettings() {
        return preferences.get();
    }
}

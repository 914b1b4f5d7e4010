/*
 * Wires a dependency graph on top of a CoreComponent: nested provider classes fetch shared
 * services from that parent, and the constructor combines them through factory providers into MDM
 * use cases, an MDM processor, three view models and a view-model factory, all exposed as public
 * Provider fields. The constructor only links providers and never calls get(), so objects are
 * created only when a consumer asks for them. Its steps must stay in order, because later
 * factories take providers built earlier, either as locals or by reading fields back. The
 * activity, repository, processor and view-model factory providers are wrapped in DoubleCheck and
 * yield one object per instance of this class; several fields are aliases of one provider.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.app.Application;
import android.content.RestrictionsManager;

import com.branerix.dashboards.login.LoginActivityViewModel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import dagger.internal.MapProviderFactory;

public final class AppComponentImpl implements ActivityComponent {
  /**
   * The parent graph; each nested provider class below reads its object from it, and the
   * constructor hands it to every one of them.
   */
  public final CoreComponent component;

  /** The parent component, under the names the activities read it by. */
  public final CoreComponent appComponent, parentComponent;

  /** The MDM processor, started and stopped with the activity (mdmProcessorProvider). */
  public Provider<MobileDeviceManagementProcessor> activityTrackerProvider, trackerProvider, trackerSource;

  /** The analytics backend (cryptoHelperProvider). */
  public Provider<CryptoHelper> hostProvider, hostSource;

  /**
   * Same provider as viewModelFactory, but assigned only at the end of the constructor, so it is
   * null until construction finishes.
   */
  public Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Cached by DoubleCheck in the constructor, so every get() returns the object produced by the
   * first call.
   */
  public Provider<FragmentActivity> baseActivityProvider;

  /**
   * Also cached, and it is this same provider that the MDM processor factory receives.
   */
  public Provider<AppRepository> appRepositoryProvider;

  /**
   * Not cached here, so each get() asks the parent again; ten of the factories built in the
   * constructor take it.
   */
  public Provider<MdmState> featureFlagStoreProvider;

  public Provider<ServerManager> loginServiceProvider;

  public Provider<MdmRemoveDemoServerUseCase> removeDemoServerUseCaseProvider;

  public Provider<StateHolder2> stateHolderProvider;

  public Provider<MDMProcessForcePinUseCase> forcePinUseCaseProvider;

  public Provider<MDMProcessForceAnalyticsUseCase> forceAnalyticsUseCaseProvider;

  /**
   * hostProvider and hostSource end up pointing to this same provider, which is not wrapped in
   * DoubleCheck.
   */
  public Provider<CryptoHelper> cryptoHelperProvider;

  public Provider<MdmLogAnalyticsUseCase> logAnalyticsUseCaseProvider;

  public Provider<MDMProcessAllowCustomServersListUseCase> allowCustomServersUseCaseProvider;

  public Provider<ScanStream<ServerSettings>> serverSettingsStoreProvider;

  public Provider<DashboardDataSource> dashboardDataSourceProvider;

  public Provider<MdmManagedServersUseCase> managedServersUseCaseProvider;

  public Provider<ViewCallbacks> viewCallbacksProvider;

  public Provider<MDMProcessMinimumPINLengthUseCase> minimumPinLengthUseCaseProvider;

  public Provider<MDMProcessPerformDeviceCheckUseCase> performDeviceCheckUseCaseProvider;

  public Provider<MdmCurrentServerDeletedUseCase> currentServerDeletedUseCaseProvider;

  public Provider<CoroutineDispatcherProvider> appSettingsProvider;

  public Provider<MdmProcessUseCaseHolder> mdmProcessUseCaseHolderProvider;

  public Provider<RestrictionsManager> restrictionsManagerProvider;

  /**
   * Cached by DoubleCheck; the three tracker fields near the top are assigned this same provider
   * at the end of the constructor.
   */
  public Provider<MobileDeviceManagementProcessor> mdmProcessorProvider;

  public Provider<Application> applicationProvider;

  public Provider<ServerSettingsRepository> serverSettingsRepositoryProvider;

  public Provider<SessionManager> sessionManagerProvider;

  public Provider<OfflineStore> offlineStoreProvider;

  public Provider<ServerConnectionRepository> serverConnectionRepositoryProvider;

  public Provider<ReportViewModel> reportViewModelProvider;

  public Provider<SessionData> sessionDataProvider;

  public Provider<ServerSettingsActivityViewModel> serverSettingsViewModelProvider;

  public Provider<DashboardServer> dashboardServerProvider;

  public Provider<OfflineProjectsUseCase> offlineProjectsUseCaseProvider;

  public Provider<GetOfflineUniqueNameUseCase> offlineUniqueNameUseCaseProvider;

  public Provider<GetOfflineServerDataUseCase> offlineServerDataUseCaseProvider;

  public Provider<ServerDataHolder> serverDataHolderProvider;

  public Provider<SessionServerPair> sessionServerPairProvider;

  public Provider<CredentialStore> analyticsTrackerProvider;

  public Provider<SessionConfig> sessionConfigProvider;

  public Provider<LoginActivityViewModel> loginViewModelProvider;

  public Provider<SecurityStateViewModel> securityStateViewModelProvider;

  /**
   * Holds exactly three entries keyed by view-model class, and the view-model factory is built
   * from this map.
   */
  public Provider<Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>>> viewModelProviders;

  /**
   * Cached, so every caller shares one factory; viewModelFactoryProvider is an alias of it.
   */
  public Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactory;

  /**
   * modelRepositoryPair is handed only to the two ProviderFactory4 instances, while component
   * backs every nested provider class.
   */
  public AppComponentImpl(ModelRepositoryPair modelRepositoryPair, CoreComponent component, SecurityServicesModule securityServicesModule) {
      this.component = component;
      this.appComponent = component;
      this.parentComponent = component;

      // ProviderFactory4 is built twice from the same pair, and the trailing 0 or 1 is the only
      // difference between the activity and repository providers, so each int must stay with its
      // field.
      Provider activityFactory = new ProviderFactory4(modelRepositoryPair, 0);
      // Scoped providers are wrapped once so they hand out a single instance
      this.baseActivityProvider = !(activityFactory instanceof DoubleCheck) ? DoubleCheck.provider(activityFactory) : activityFactory;

      // The same rule as above, written as an if/else: wrap the factory unless it is already an
      // DoubleCheck.
      ProviderFactory4 repositoryFactory = new ProviderFactory4(modelRepositoryPair, 1);
      Provider repositoryProvider;
      if ((Object) repositoryFactory instanceof DoubleCheck) {
          repositoryProvider = repositoryFactory;
      } else {
          repositoryProvider = DoubleCheck.provider(repositoryFactory);
      }
      this.appRepositoryProvider = repositoryProvider;

      // The flag, login-service and state-holder providers are used as locals now and read back
      // from their fields later; both routes name the same objects.
      FeatureFlagStoreProvider featureFlagStore = new FeatureFlagStoreProvider(component);
      this.featureFlagStoreProvider = featureFlagStore;

      LoginServiceProvider loginService = new LoginServiceProvider(component);
      this.loginServiceProvider = loginService;

      // Each assignment inside an expression sets the field and keeps a typed local at once; the
      // locals feed the MultiDependencyFactory below, so every use case must be built before it.
      DoubleDependencyFactory removeDemoServer = (DoubleDependencyFactory) (this.removeDemoServerUseCaseProvider = new DoubleDependencyFactory(featureFlagStore, loginService, 8));

      StateHolderProvider stateHolder = new StateHolderProvider(component);
      this.stateHolderProvider = stateHolder;

      // Same factory class as removeDemoServer, fed the flags plus the state holder instead of the
      // login service, with a different trailing int.
      DoubleDependencyFactory forcePin = (DoubleDependencyFactory) (this.forcePinUseCaseProvider = new DoubleDependencyFactory(featureFlagStore, stateHolder, 7));

      ProviderFactory5 forceAnalytics = (ProviderFactory5) (this.forceAnalyticsUseCaseProvider = new ProviderFactory5(featureFlagStore, 3));

      CryptoHelperProvider cryptoHelper = new CryptoHelperProvider(component);
      this.cryptoHelperProvider = cryptoHelper;

      ProviderFactory5 logAnalytics = (ProviderFactory5) (this.logAnalyticsUseCaseProvider = new ProviderFactory5(cryptoHelper, 1));

      TripleDependencyFactory allowCustomServers = (TripleDependencyFactory) (this.allowCustomServersUseCaseProvider = new TripleDependencyFactory(featureFlagStore, cryptoHelper, loginService, 2));

      SettingsStoreProvider serverSettingsStore = (SettingsStoreProvider) (this.serverSettingsStoreProvider = new SettingsStoreProvider(component));

      DashboardDataSourceProvider dashboardDataSource = (DashboardDataSourceProvider) (this.dashboardDataSourceProvider = new DashboardDataSourceProvider(component));

      ServiceFactory managedServers = (ServiceFactory) (this.managedServersUseCaseProvider = new ServiceFactory(loginService, featureFlagStore, serverSettingsStore, dashboardDataSource));

      ViewCallbacksProvider viewCallbacks = (ViewCallbacksProvider) (this.viewCallbacksProvider = new ViewCallbacksProvider(component));

      TripleDependencyFactory minimumPinLength = (TripleDependencyFactory) (this.minimumPinLengthUseCaseProvider = new TripleDependencyFactory(featureFlagStore, viewCallbacks, stateHolder, 3));

      ProviderFactory5 performDeviceCheck = (ProviderFactory5) (this.performDeviceCheckUseCaseProvider = new ProviderFactory5(featureFlagStore, 4));

      ProviderFactory5 currentServerDeleted = (ProviderFactory5) (this.currentServerDeletedUseCaseProvider = new ProviderFactory5(featureFlagStore, 2));

      AppSettingsProvider appSettings = new AppSettingsProvider(component);
      this.appSettingsProvider = appSettings;

      MultiDependencyFactory mdmProcessUseCases;
      // The ten use-case providers go in by position, ending with appSettings and the int 1;
      // loginViewModelProvider uses the same class with 0, so both argument order and the int must
      // match what the class expects for each role.
      this.mdmProcessUseCaseHolderProvider = mdmProcessUseCases = new MultiDependencyFactory(removeDemoServer, forcePin, forceAnalytics, logAnalytics, allowCustomServers, managedServers, minimumPinLength, performDeviceCheck, currentServerDeleted, appSettings, 1);

      RestrictionsManagerProvider restrictionsManager = (RestrictionsManagerProvider) (this.restrictionsManagerProvider = new RestrictionsManagerProvider(component));

      // Read back from the field set at the top, so the cached activity provider, not a second
      // unwrapped one, reaches the processor.
      Provider<FragmentActivity> baseActivity = this.baseActivityProvider;
      // A shared instance taken from its holder class rather than built here; the view-model
      // argument further down is obtained the same way.
      ProcessorArgumentFactory processorArgument = ProcessorArgumentFactory.InstanceHolder.INSTANCE;
      Provider processorFactory = new ContextServicesProvider(baseActivity, repositoryProvider, featureFlagStore, mdmProcessUseCases, processorArgument, restrictionsManager, appSettings);
      // Wrapping makes the processor one object per component, the one the three tracker aliases
      // return.
      this.mdmProcessorProvider = !(processorFactory instanceof DoubleCheck) ? DoubleCheck.provider(processorFactory) : processorFactory;

      ApplicationProvider application = new ApplicationProvider(component);
      this.applicationProvider = application;

      ServerSettingsRepositoryProvider serverSettingsRepository = (ServerSettingsRepositoryProvider) (this.serverSettingsRepositoryProvider = new ServerSettingsRepositoryProvider(component));

      SessionManagerProvider sessionManager = new SessionManagerProvider(component);
      this.sessionManagerProvider = sessionManager;

      OfflineStoreProvider offlineStore = new OfflineStoreProvider(component);
      this.offlineStoreProvider = offlineStore;

      // Start of a chain: application, session manager and offline store form the connection
      // repository, which feeds reportViewModel, which in turn feeds the server-settings view
      // model.
      TripleDependencyFactory serverConnectionRepository = (TripleDependencyFactory) (this.serverConnectionRepositoryProvider = new TripleDependencyFactory(application, sessionManager, offlineStore, 4));

      ProviderFactory5 reportViewModel = (ProviderFactory5) (this.reportViewModelProvider = new ProviderFactory5(serverConnectionRepository, 5));

      SessionDataProvider sessionData = new SessionDataProvider(component);
      this.sessionDataProvider = sessionData;

      // These locals re-read fields set earlier and hold the same providers as the locals above;
      // moving those assignments below this point would pass null here.
      Provider<StateHolder2> stateHolderRef = this.stateHolderProvider;
      Provider<ServerManager> loginServiceRef = this.loginServiceProvider;
      Provider<ScanStream<ServerSettings>> settingsStoreRef = this.serverSettingsStoreProvider;
      ViewModelArgumentFactory viewModelArgument = ViewModelArgumentFactory.InstanceHolder.INSTANCE;
      // Not wrapped in DoubleCheck, so whether each get() yields a new view model is decided by
      // ViewModelFactoryProvider.
      this.serverSettingsViewModelProvider = new ViewModelFactoryProvider(application, stateHolderRef, loginServiceRef, serverSettingsRepository, reportViewModel, settingsStoreRef, sessionData, viewModelArgument);

      DashboardServerProvider dashboardServer = new DashboardServerProvider(component);
      this.dashboardServerProvider = dashboardServer;

      // dashboardServer feeds seven factories from here to the login view model, and offlineStore
      // feeds this one and the next three.
      TripleDependencyFactory offlineProjects = (TripleDependencyFactory) (this.offlineProjectsUseCaseProvider = new TripleDependencyFactory(sessionData, dashboardServer, offlineStore, 0));

      DoubleDependencyFactory offlineUniqueName = (DoubleDependencyFactory) (this.offlineUniqueNameUseCaseProvider = new DoubleDependencyFactory(dashboardServer, offlineStore, 4));

      DoubleDependencyFactory offlineServerData = (DoubleDependencyFactory) (this.offlineServerDataUseCaseProvider = new DoubleDependencyFactory(dashboardServer, offlineStore, 3));

      DoubleDependencyFactory serverDataHolder = (DoubleDependencyFactory) (this.serverDataHolderProvider = new DoubleDependencyFactory(dashboardServer, offlineStore, 5));

      DoubleDependencyFactory sessionServerPair = (DoubleDependencyFactory) (this.sessionServerPairProvider = new DoubleDependencyFactory(sessionData, dashboardServer, 6));

      AnalyticsTrackerProvider analyticsTracker = (AnalyticsTrackerProvider) (this.analyticsTrackerProvider = new AnalyticsTrackerProvider(component));

      TripleDependencyFactory sessionConfig = (TripleDependencyFactory) (this.sessionConfigProvider = new TripleDependencyFactory(sessionData, dashboardServer, analyticsTracker, 1));

      // The login view model takes ten providers by position: the application, session manager and
      // session data, the five offline and server use cases, the session config and the dashboard
      // server.
      this.loginViewModelProvider = new MultiDependencyFactory(application, sessionManager, sessionData, offlineProjects, offlineUniqueName, offlineServerData, serverDataHolder, sessionServerPair, sessionConfig, dashboardServer, 0);

      Provider<MdmState> featureFlagStoreRef = this.featureFlagStoreProvider;
      // Uses the same flags and state-holder providers as forcePin, told apart only by the
      // trailing int.
      this.securityStateViewModelProvider = new DoubleDependencyFactory(featureFlagStoreRef, stateHolderRef, 2);

      // The 3 matches the three puts below; adding a view model means raising it along with a new
      // put.
      MapProviderFactory.Builder builder = MapProviderFactory.builder(3);

      Provider<ServerSettingsActivityViewModel> settingsEntry = this.serverSettingsViewModelProvider;
      // A null provider throws here with the message provider before the map is built, so a
      // missing assignment above fails construction rather than a later lookup.
      Objects.requireNonNull(settingsEntry, "provider");
      builder.put(ServerSettingsActivityViewModel.class, settingsEntry);

      Provider<LoginActivityViewModel> loginEntry = this.loginViewModelProvider;
      Objects.requireNonNull(loginEntry, "provider");
      builder.put(LoginActivityViewModel.class, loginEntry);

      Provider<SecurityStateViewModel> securityEntry = this.securityStateViewModelProvider;
      Objects.requireNonNull(securityEntry, "provider");
      builder.put(SecurityStateViewModel.class, securityEntry);

      // build() fixes the three entries; reassigning the fields afterwards would not reach the
      // map, which holds the provider references already put.
      MapProviderFactory viewModelMap = (MapProviderFactory) (this.viewModelProviders = builder.build());

      // ProviderFactory5 is reused here with the map provider and 7; elsewhere in the constructor
      // it wraps single upstream providers.
      Provider factory = new ProviderFactory5(viewModelMap, 7);
      this.viewModelFactory = !(factory instanceof DoubleCheck) ? DoubleCheck.provider(factory) : factory;
      this.viewModelFactoryProvider = this.viewModelFactory;
      // The aliases are copied last; assigned any earlier they would capture null, because their
      // source fields are set above.
      this.activityTrackerProvider = this.mdmProcessorProvider;
      this.trackerProvider = this.mdmProcessorProvider;
      this.trackerSource = this.mdmProcessorProvider;
      this.hostProvider = this.cryptoHelperProvider;
      this.hostSource = this.cryptoHelperProvider;
  }

  /**
   * Reads the credential store from the parent's analyticsTracker() each time get() runs and keeps
   * nothing, so any caching comes from the parent; only sessionConfig takes it.
   */
  public static class AnalyticsTrackerProvider implements Provider {
    public final CoreComponent component;

    public AnalyticsTrackerProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      CredentialStore tracker = component.analyticsTracker();
      // A null from the parent becomes a NullPointerException when get() is called, not when the
      // component is constructed.
      Objects.requireNonNull(tracker, "Cannot return null from a non-@Nullable component method");
      return tracker;
    }
  }

  /**
   * Reads dashboardServer() on every get(); seven factories in the constructor take it.
   */
  public static class DashboardServerProvider implements Provider {
    public final CoreComponent component;

    public DashboardServerProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      DashboardServer server = component.dashboardServer();
      Objects.requireNonNull(server, "Cannot return null from a non-@Nullable component method");
      return server;
    }
  }

  /**
   * Reads sessionData() on every get(); it feeds the server-settings and login view models and
   * three session use cases.
   */
  public static class SessionDataProvider implements Provider {
    public final CoreComponent component;

    public SessionDataProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      SessionData data = component.sessionData();
      Objects.requireNonNull(data, "Cannot return null from a non-@Nullable component method");
      return data;
    }
  }

  /**
   * Reads offlineStore() on every get(); shared by the connection repository and four offline
   * factories.
   */
  public static class OfflineStoreProvider implements Provider {
    public final CoreComponent component;

    public OfflineStoreProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      OfflineStore store = component.offlineStore();
      Objects.requireNonNull(store, "Cannot return null from a non-@Nullable component method");
      return store;
    }
  }

  /**
   * Reads sessionManager() on every get(); used by the connection repository and the login view
   * model.
   */
  public static class SessionManagerProvider implements Provider {
    public final CoreComponent component;

    public SessionManagerProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      SessionManager manager = component.sessionManager();
      Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
      return manager;
    }
  }

  /**
   * Reads serverSettingsRepository() on every get(); only the server-settings view model takes it.
   */
  public static class ServerSettingsRepositoryProvider implements Provider {
    public final CoreComponent component;

    public ServerSettingsRepositoryProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      ServerSettingsRepository repository = component.serverSettingsRepository();
      Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  /**
   * Reads application() on every get(); used by the connection repository and by the
   * server-settings and login view models.
   */
  public static class ApplicationProvider implements Provider {
    public final CoreComponent component;

    public ApplicationProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      Application application = component.application();
      Objects.requireNonNull(application, "Cannot return null from a non-@Nullable component method");
      return application;
    }
  }

  /**
   * Reads restrictionsManager() on every get(); only the MDM processor factory takes it.
   */
  public static class RestrictionsManagerProvider implements Provider {
    public final CoreComponent component;

    public RestrictionsManagerProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      RestrictionsManager manager = component.restrictionsManager();
      Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
      return manager;
    }
  }

  /**
   * Reads appSettings() on every get(); passed both to the use-case holder and to the processor
   * factory.
   */
  public static class AppSettingsProvider implements Provider {
    public final CoreComponent component;

    public AppSettingsProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      CoroutineDispatcherProvider settings = component.appSettings();
      Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable component method");
      return settings;
    }
  }

  /**
   * Reads viewCallbacks() on every get(); only the minimum PIN length factory takes it.
   */
  public static class ViewCallbacksProvider implements Provider {
    public final CoreComponent component;

    public ViewCallbacksProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      ViewCallbacks callbacks = component.viewCallbacks();
      Objects.requireNonNull(callbacks, "Cannot return null from a non-@Nullable component method");
      return callbacks;
    }
  }

  /**
   * Reads dashboardDataSource() on every get(); only the managed-servers factory takes it.
   */
  public static class DashboardDataSourceProvider implements Provider {
    public final CoreComponent component;

    public DashboardDataSourceProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      DashboardDataSource dataSource = component.dashboardDataSource();
      Objects.requireNonNull(dataSource, "Cannot return null from a non-@Nullable component method");
      return dataSource;
    }
  }

  /**
   * Reads serverSettingsStore() on every get(); used by the managed-servers factory and the
   * server-settings view model.
   */
  public static class SettingsStoreProvider implements Provider {
    public final CoreComponent component;

    public SettingsStoreProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      ScanStream<ServerSettings> store = component.serverSettingsStore();
      Objects.requireNonNull(store, "Cannot return null from a non-@Nullable component method");
      return store;
    }
  }

  /**
   * Reads cryptoHelper() on every get(); used by the log-analytics and custom-servers factories
   * and aliased by the two host fields.
   */
  public static class CryptoHelperProvider implements Provider {
    public final CoreComponent component;

    public CryptoHelperProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      CryptoHelper helper = component.cryptoHelper();
      Objects.requireNonNull(helper, "Cannot return null from a non-@Nullable component method");
      return helper;
    }
  }

  /**
   * Reads stateHolder() on every get(); it feeds force PIN, minimum PIN length and both the
   * server-settings and security-state view models.
   */
  public static class StateHolderProvider implements Provider {
    public final CoreComponent component;

    public StateHolderProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      StateHolder2 holder = component.stateHolder();
      Objects.requireNonNull(holder, "Cannot return null from a non-@Nullable component method");
      return holder;
    }
  }

  /**
   * Reads loginService() on every get(); it feeds remove demo server, custom servers, managed
   * servers and the server-settings view model.
   */
  public static class LoginServiceProvider implements Provider {
    public final CoreComponent component;

    public LoginServiceProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      ServerManager service = component.loginService();
      Objects.requireNonNull(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Reads featureFlagStore() on every get(); ten factories take it, including the processor and
   * the security-state view model.
   */
  public static class FeatureFlagStoreProvider implements Provider {
    public final CoreComponent component;

    public FeatureFlagStoreProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      MdmState store = component.featureFlagStore();
      Objects.requireNonNull(store, "Cannot return null from a non-@Nullable component method");
      return store;
    }
  }
}

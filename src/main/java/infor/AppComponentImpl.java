package infor;

import android.app.Application;
import android.content.RestrictionsManager;

import com.branerix.dashboards.login.LoginActivityViewModel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Builds every provider once, from the three constructor arguments. Each factory keeps the
 * provider objects it is handed, so the order of assignments here is the dependency order.
 */
public final class AppComponentImpl implements MarkerInterface3 {
  public final CoreComponent component;

  public qh1<BaseActivity3> baseActivityProvider;

  public qh1<AppRepository> appRepositoryProvider;

  public qh1<FeatureFlagStore> featureFlagStoreProvider;

  public qh1<LoginService> loginServiceProvider;

  public qh1<MdmRemoveDemoServerUseCase> removeDemoServerUseCaseProvider;

  public qh1<StateHolder2> stateHolderProvider;

  public qh1<ForcePinUseCase> forcePinUseCaseProvider;

  public qh1<WidgetViewModel> widgetViewModelProvider;

  public qh1<CryptoHelper> cryptoHelperProvider;

  public qh1<HomeViewModel> homeViewModelProvider;

  public qh1<MdmAllowCustomServersUseCase> allowCustomServersUseCaseProvider;

  public qh1<SettingsStore<ServerSettings>> serverSettingsStoreProvider;

  public qh1<DashboardDataSource> dashboardDataSourceProvider;

  public qh1<MdmManagedServersUseCase> managedServersUseCaseProvider;

  public qh1<ViewCallbacks> viewCallbacksProvider;

  public qh1<SecurityScreenState> securityScreenStateProvider;

  public qh1<DashboardViewModel2> dashboardViewModelProvider;

  public qh1<MdmCurrentServerDeletedUseCase> currentServerDeletedUseCaseProvider;

  public qh1<AppSettings> appSettingsProvider;

  public qh1<MdmProcessUseCaseHolder> mdmProcessUseCaseHolderProvider;

  public qh1<RestrictionsManager> restrictionsManagerProvider;

  public qh1<MobileDeviceManagementProcessor> mdmProcessorProvider;

  public qh1<Application> applicationProvider;

  public qh1<ServerSettingsRepository> serverSettingsRepositoryProvider;

  public qh1<SessionManager> sessionManagerProvider;

  public qh1<OfflineStore> offlineStoreProvider;

  public qh1<ServerConnectionRepository> serverConnectionRepositoryProvider;

  public qh1<ReportViewModel> reportViewModelProvider;

  public qh1<SessionData> sessionDataProvider;

  public qh1<ServerSettingsViewModel> serverSettingsViewModelProvider;

  public qh1<DashboardServer> dashboardServerProvider;

  public qh1<OfflineProjectsUseCase> offlineProjectsUseCaseProvider;

  public qh1<GetOfflineUniqueNameUseCase> offlineUniqueNameUseCaseProvider;

  public qh1<GetOfflineServerDataUseCase> offlineServerDataUseCaseProvider;

  public qh1<ServerDataHolder> serverDataHolderProvider;

  public qh1<SessionServerPair> sessionServerPairProvider;

  public qh1<AnalyticsTracker> analyticsTrackerProvider;

  public qh1<SessionConfig> sessionConfigProvider;

  public qh1<LoginActivityViewModel> loginViewModelProvider;

  public qh1<SecurityStateViewModel> securityStateViewModelProvider;

  public qh1<Map<Class<? extends w92>, qh1<w92>>> viewModelProviders;

  public qh1<x92> viewModelFactory;

  /**
   * A field read before its assignment is still null and would be passed into a factory as null.
   * Move a block only after checking which later blocks read its field.
   */
  public AppComponentImpl(ModelRepositoryPair modelRepositoryPair, CoreComponent component, SecurityServicesModule securityServicesModule) {
      this.component = component;

      // Both providers come from the same factory class over the same pair. Only the trailing
      // index tells them apart, so swapping 0 and 1 swaps what the two fields deliver.
      qh1 activityFactory = new ModelRepositoryPairFactory(modelRepositoryPair, 0);
      Object uninitialized = ff0.c;
      // Scoped providers are wrapped once so they hand out a single instance
      this.baseActivityProvider = !(activityFactory instanceof ff0) ? new ff0<>(activityFactory) : activityFactory;

      // The same rule as above, written as an if/else: wrap the factory unless it is already an
      // ff0.
      ModelRepositoryPairFactory repositoryFactory = new ModelRepositoryPairFactory(modelRepositoryPair, 1);
      qh1 repositoryProvider;
      if ((Object) repositoryFactory instanceof ff0) {
          repositoryProvider = repositoryFactory;
      } else {
          repositoryProvider = new ff0<>(repositoryFactory);
      }
      this.appRepositoryProvider = repositoryProvider;

      // Component-backed providers are stored unwrapped. Their get() asks the component again on
      // every call.
      FeatureFlagStoreProvider featureFlagStore = new FeatureFlagStoreProvider(component);
      this.featureFlagStoreProvider = featureFlagStore;

      LoginServiceProvider loginService = new LoginServiceProvider(component);
      this.loginServiceProvider = loginService;

      // The Single, Double, Triple and Multi factory classes are each reused for unrelated
      // providers. The trailing number must stay paired with the dependency list it was written
      // for. For example, DoubleDependencyFactory takes 8 with featureFlagStore and loginService,
      // but 7 with featureFlagStore and stateHolder.
      DoubleDependencyFactory removeDemoServer = (DoubleDependencyFactory) (this.removeDemoServerUseCaseProvider = new DoubleDependencyFactory(featureFlagStore, loginService, 8));

      StateHolderProvider stateHolder = new StateHolderProvider(component);
      this.stateHolderProvider = stateHolder;

      DoubleDependencyFactory forcePin = (DoubleDependencyFactory) (this.forcePinUseCaseProvider = new DoubleDependencyFactory(featureFlagStore, stateHolder, 7));

      SingleDependencyFactory widgetViewModel = (SingleDependencyFactory) (this.widgetViewModelProvider = new SingleDependencyFactory(featureFlagStore, 3));

      CryptoHelperProvider cryptoHelper = new CryptoHelperProvider(component);
      this.cryptoHelperProvider = cryptoHelper;

      SingleDependencyFactory homeViewModel = (SingleDependencyFactory) (this.homeViewModelProvider = new SingleDependencyFactory(cryptoHelper, 1));

      // Argument order is part of the contract. The dependencies go in as feature flags, crypto
      // helper, then login service.
      TripleDependencyFactory allowCustomServers = (TripleDependencyFactory) (this.allowCustomServersUseCaseProvider = new TripleDependencyFactory(featureFlagStore, cryptoHelper, loginService, 2));

      SettingsStoreProvider serverSettingsStore = (SettingsStoreProvider) (this.serverSettingsStoreProvider = new SettingsStoreProvider(component));

      DashboardDataSourceProvider dashboardDataSource = (DashboardDataSourceProvider) (this.dashboardDataSourceProvider = new DashboardDataSourceProvider(component));

      // Takes four dependencies, in this order: login service, feature flags, server settings
      // store, dashboard data source.
      ServiceFactory managedServers = (ServiceFactory) (this.managedServersUseCaseProvider = new ServiceFactory(loginService, featureFlagStore, serverSettingsStore, dashboardDataSource));

      ViewCallbacksProvider viewCallbacks = (ViewCallbacksProvider) (this.viewCallbacksProvider = new ViewCallbacksProvider(component));

      TripleDependencyFactory securityScreenState = (TripleDependencyFactory) (this.securityScreenStateProvider = new TripleDependencyFactory(featureFlagStore, viewCallbacks, stateHolder, 3));

      SingleDependencyFactory dashboardViewModel = (SingleDependencyFactory) (this.dashboardViewModelProvider = new SingleDependencyFactory(featureFlagStore, 4));

      SingleDependencyFactory currentServerDeleted = (SingleDependencyFactory) (this.currentServerDeletedUseCaseProvider = new SingleDependencyFactory(featureFlagStore, 2));

      AppSettingsProvider appSettings = new AppSettingsProvider(component);
      this.appSettingsProvider = appSettings;

      MultiDependencyFactory mdmProcessUseCases;
      // Collects ten providers for the MDM use cases. The same class with trailing 0 builds the
      // login view model further down, so the 1 must not change.
      this.mdmProcessUseCaseHolderProvider = mdmProcessUseCases = new MultiDependencyFactory(removeDemoServer, forcePin, widgetViewModel, homeViewModel, allowCustomServers, managedServers, securityScreenState, dashboardViewModel, currentServerDeleted, appSettings, 1);

      RestrictionsManagerProvider restrictionsManager = (RestrictionsManagerProvider) (this.restrictionsManagerProvider = new RestrictionsManagerProvider(component));

      // Read back from the field so the processor gets the wrapped provider, not the raw factory
      // from the first block. repositoryProvider is likewise the wrapped one.
      qh1<BaseActivity3> baseActivity = this.baseActivityProvider;
      ProcessorArgumentFactory processorArgument = ProcessorArgumentFactory.InstanceHolder.INSTANCE;
      // The processor receives the same wrapped activity and repository providers that are stored
      // in the fields.
      qh1 processorFactory = new ContextServicesProvider_Factory(baseActivity, repositoryProvider, featureFlagStore, mdmProcessUseCases, processorArgument, restrictionsManager, appSettings);
      // Wrapped the same way as the activity and repository providers.
      this.mdmProcessorProvider = !(processorFactory instanceof ff0) ? new ff0<>(processorFactory) : processorFactory;

      ApplicationProvider application = new ApplicationProvider(component);
      this.applicationProvider = application;

      ServerSettingsRepositoryProvider serverSettingsRepository = (ServerSettingsRepositoryProvider) (this.serverSettingsRepositoryProvider = new ServerSettingsRepositoryProvider(component));

      SessionManagerProvider sessionManager = new SessionManagerProvider(component);
      this.sessionManagerProvider = sessionManager;

      OfflineStoreProvider offlineStore = new OfflineStoreProvider(component);
      this.offlineStoreProvider = offlineStore;

      // The server connection repository depends on the application, session manager and offline
      // store providers.
      TripleDependencyFactory serverConnectionRepository = (TripleDependencyFactory) (this.serverConnectionRepositoryProvider = new TripleDependencyFactory(application, sessionManager, offlineStore, 4));

      SingleDependencyFactory reportViewModel = (SingleDependencyFactory) (this.reportViewModelProvider = new SingleDependencyFactory(serverConnectionRepository, 5));

      SessionDataProvider sessionData = new SessionDataProvider(component);
      this.sessionDataProvider = sessionData;

      // These locals re-read fields assigned earlier. They must stay after those assignments.
      qh1<StateHolder2> stateHolderRef = this.stateHolderProvider;
      qh1<LoginService> loginServiceRef = this.loginServiceProvider;
      qh1<SettingsStore<ServerSettings>> settingsStoreRef = this.serverSettingsStoreProvider;
      ViewModelArgumentFactory viewModelArgument = ViewModelArgumentFactory.InstanceHolder.INSTANCE;
      // Eight dependencies, including the report view model provider built just above. That is why
      // this must follow it.
      this.serverSettingsViewModelProvider = new ViewModelFactoryProvider_Factory(application, stateHolderRef, loginServiceRef, serverSettingsRepository, reportViewModel, settingsStoreRef, sessionData, viewModelArgument);

      DashboardServerProvider dashboardServer = new DashboardServerProvider(component);
      this.dashboardServerProvider = dashboardServer;

      // The offline use cases all share the dashboard server and offline store providers. Trailing
      // 0, 3, 4, 5 and 6 separate them within their classes.
      TripleDependencyFactory offlineProjects = (TripleDependencyFactory) (this.offlineProjectsUseCaseProvider = new TripleDependencyFactory(sessionData, dashboardServer, offlineStore, 0));

      DoubleDependencyFactory offlineUniqueName = (DoubleDependencyFactory) (this.offlineUniqueNameUseCaseProvider = new DoubleDependencyFactory(dashboardServer, offlineStore, 4));

      DoubleDependencyFactory offlineServerData = (DoubleDependencyFactory) (this.offlineServerDataUseCaseProvider = new DoubleDependencyFactory(dashboardServer, offlineStore, 3));

      DoubleDependencyFactory serverDataHolder = (DoubleDependencyFactory) (this.serverDataHolderProvider = new DoubleDependencyFactory(dashboardServer, offlineStore, 5));

      DoubleDependencyFactory sessionServerPair = (DoubleDependencyFactory) (this.sessionServerPairProvider = new DoubleDependencyFactory(sessionData, dashboardServer, 6));

      AnalyticsTrackerProvider analyticsTracker = (AnalyticsTrackerProvider) (this.analyticsTrackerProvider = new AnalyticsTrackerProvider(component));

      TripleDependencyFactory sessionConfig = (TripleDependencyFactory) (this.sessionConfigProvider = new TripleDependencyFactory(sessionData, dashboardServer, analyticsTracker, 1));

      // Ten dependencies with trailing 0. The MDM holder uses the same class with 1.
      this.loginViewModelProvider = new MultiDependencyFactory(application, sessionManager, sessionData, offlineProjects, offlineUniqueName, offlineServerData, serverDataHolder, sessionServerPair, sessionConfig, dashboardServer, 0);

      qh1<FeatureFlagStore> featureFlagStoreRef = this.featureFlagStoreProvider;
      // Reuses stateHolderRef read earlier, and the feature flag provider, with trailing 2.
      this.securityStateViewModelProvider = new DoubleDependencyFactory(featureFlagStoreRef, stateHolderRef, 2);

      // Three view-model entries are added below.
      p.a builder = new m31.b<>(3, null);

      qh1<ServerSettingsViewModel> settingsEntry = this.serverSettingsViewModelProvider;
      LinkedHashMap settingsMap = builder.a;
      // A null provider fails here, with the message "provider", instead of at lookup. A second
      // put for the same class would replace the first. The map keeps insertion order.
      Objects.requireNonNull(settingsEntry, "provider");
      settingsMap.put(ServerSettingsViewModel.class, settingsEntry);

      qh1<LoginActivityViewModel> loginEntry = this.loginViewModelProvider;
      LinkedHashMap loginMap = builder.a;
      Objects.requireNonNull(loginEntry, "provider");
      loginMap.put(LoginActivityViewModel.class, loginEntry);

      qh1<SecurityStateViewModel> securityEntry = this.securityStateViewModelProvider;
      LinkedHashMap securityMap = builder.a;
      Objects.requireNonNull(securityEntry, "provider");
      securityMap.put(SecurityStateViewModel.class, securityEntry);

      // Built from the builder's map after all three puts.
      m31 viewModelMap = (m31) (this.viewModelProviders = new m31<>(builder.a, null));

      // The factory receives the whole class-to-provider map. It is wrapped like the other scoped
      // providers, so every lookup goes through one wrapper.
      qh1 factory = new SingleDependencyFactory(viewModelMap, 7);
      this.viewModelFactory = !(factory instanceof ff0) ? new ff0<>(factory) : factory;
  }

  /**
   * Every component-backed provider below follows one rule. It calls the component on each get()
   * and turns a null result into a NullPointerException with a fixed message. A missing binding
   * therefore fails on first use, not during wiring.
   */
  public static class AnalyticsTrackerProvider implements qh1 {
    public final CoreComponent component;

    public AnalyticsTrackerProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      AnalyticsTracker tracker = component.analyticsTracker();
      Objects.requireNonNull(tracker, "Cannot return null from a non-@Nullable component method");
      return tracker;
    }
  }

  /**
   * Shared by the offline use cases, session config, session pair and the login view model.
   */
  public static class DashboardServerProvider implements qh1 {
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
   * Feeds the offline projects, session pair, session config, login and server settings view
   * models.
   */
  public static class SessionDataProvider implements qh1 {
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

  public static class OfflineStoreProvider implements qh1 {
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

  public static class SessionManagerProvider implements qh1 {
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

  public static class ServerSettingsRepositoryProvider implements qh1 {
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

  public static class ApplicationProvider implements qh1 {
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
   * The only consumer here is the MDM processor factory.
   */
  public static class RestrictionsManagerProvider implements qh1 {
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

  public static class AppSettingsProvider implements qh1 {
    public final CoreComponent component;

    public AppSettingsProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      AppSettings settings = component.appSettings();
      Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable component method");
      return settings;
    }
  }

  public static class ViewCallbacksProvider implements qh1 {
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

  public static class DashboardDataSourceProvider implements qh1 {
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

  public static class SettingsStoreProvider implements qh1 {
    public final CoreComponent component;

    public SettingsStoreProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      SettingsStore<ServerSettings> store = component.serverSettingsStore();
      Objects.requireNonNull(store, "Cannot return null from a non-@Nullable component method");
      return store;
    }
  }

  /**
   * Used by the home view model and allow-custom-servers factories.
   */
  public static class CryptoHelperProvider implements qh1 {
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

  public static class StateHolderProvider implements qh1 {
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

  public static class LoginServiceProvider implements qh1 {
    public final CoreComponent component;

    public LoginServiceProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      LoginService service = component.loginService();
      Objects.requireNonNull(service, "Cannot return null from a non-@Nullable component method");
      return service;
    }
  }

  /**
   * Passed to more factories than any other provider here, including the MDM and security state
   * providers.
   */
  public static class FeatureFlagStoreProvider implements qh1 {
    public final CoreComponent component;

    public FeatureFlagStoreProvider(CoreComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      FeatureFlagStore store = component.featureFlagStore();
      Objects.requireNonNull(store, "Cannot return null from a non-@Nullable component method");
      return store;
    }
  }
}

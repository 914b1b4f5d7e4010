package infor;

/**
 * Builds a new MdmManagedServersUseCase on every get(), taking each dependency from its provider
 * at that moment, in the order listed.
 */
public final class ServiceFactory implements Provider2 {
   public final Provider2<LoginService> loginServiceProvider;
   public final Provider2<FeatureFlagStore> featureFlagStoreProvider;
   public final Provider2<ValueStore<ServerSettings>> serverSettingsProvider;
   public final Provider2<DashboardDataSource> resourceProvider;

   public ServiceFactory(Provider2<LoginService> loginServiceProvider, Provider2<FeatureFlagStore> featureFlagStoreProvider, Provider2<ValueStore<ServerSettings>> serverSettingsProvider, Provider2<DashboardDataSource> resourceProvider) {
      this.loginServiceProvider = loginServiceProvider;
      this.featureFlagStoreProvider = featureFlagStoreProvider;
      this.serverSettingsProvider = serverSettingsProvider;
      this.resourceProvider = resourceProvider;
   }

   @Override
   public Object get() {
      LoginService loginService = this.loginServiceProvider.get();
      FeatureFlagStore featureFlagStore = this.featureFlagStoreProvider.get();
      ValueStore<ServerSettings> serverSettings = this.serverSettingsProvider.get();
      DashboardDataSource resources = this.resourceProvider.get();
      return new MdmManagedServersUseCase(loginService, featureFlagStore, serverSettings, resources);
   }
}

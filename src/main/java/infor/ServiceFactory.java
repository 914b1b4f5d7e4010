/*
 * Provider that builds a new MdmManagedServersUseCase on each get call. It pulls the server
 * manager, MDM state, server settings stream and string source from their own providers at that
 * moment.
 */
package infor;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
   public final Provider<ServerManager> loginServiceProvider;
   public final Provider<MdmState> featureFlagStoreProvider;
   public final Provider<ScanStream<ServerSettings>> serverSettingsProvider;
   public final Provider<DashboardDataSource> resourceProvider;

   public ServiceFactory(Provider<ServerManager> loginServiceProvider, Provider<MdmState> featureFlagStoreProvider, Provider<ScanStream<ServerSettings>> serverSettingsProvider, Provider<DashboardDataSource> resourceProvider) {
      this.loginServiceProvider = loginServiceProvider;
      this.featureFlagStoreProvider = featureFlagStoreProvider;
      this.serverSettingsProvider = serverSettingsProvider;
      this.resourceProvider = resourceProvider;
   }

   @Override
   public Object get() {
      // All four providers are queried on every call, so their own bindings decide whether those
      // instances are shared between use cases.
      ServerManager loginService = this.loginServiceProvider.get();
      MdmState featureFlagStore = this.featureFlagStoreProvider.get();
      ScanStream<ServerSettings> serverSettings = this.serverSettingsProvider.get();
      DashboardDataSource resources = this.resourceProvider.get();
      return new MdmManagedServersUseCase(loginService, featureFlagStore, serverSettings, resources);
   }
}

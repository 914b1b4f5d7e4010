/*
 * Builds a ServerSettingsActivityViewModel from eight injected providers, keeping one provider per
 * constructor argument. No view model is cached here. Whether each argument is fresh or shared is
 * decided by that argument's own provider.
 */
package infor;

import android.app.Application;
import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<ServerManager> loginServiceProvider;
    public final Provider<ServerSettingsRepository> repositoryProvider;
    public final Provider<ReportViewModel> reportViewModelProvider;
    public final Provider<ScanStream<ServerSettings>> scanStreamProvider;
    public final Provider<SessionData> sessionDataProvider;
    public final Provider<StateHolder2> stateHolderProvider;
    public final Provider<TimeoutHelper> timeoutHelperProvider;

    /**
     * Parameter order differs from the field declarations: provider2 is the state holder and
     * provider3 the login service, so callers must follow this constructor's order.
     */
    public ViewModelFactoryProvider(Provider<Application> provider, Provider<StateHolder2> provider2, Provider<ServerManager> provider3, Provider<ServerSettingsRepository> provider4, Provider<ReportViewModel> provider5, Provider<ScanStream<ServerSettings>> provider6, Provider<SessionData> provider7, Provider<TimeoutHelper> provider8) {
        this.applicationProvider = provider;
        this.stateHolderProvider = provider2;
        this.loginServiceProvider = provider3;
        this.repositoryProvider = provider4;
        this.reportViewModelProvider = provider5;
        this.scanStreamProvider = provider6;
        this.sessionDataProvider = provider7;
        this.timeoutHelperProvider = provider8;
    }

    @Override
    public Object get() {
        // Builds a new ServerSettingsActivityViewModel on every call. Arguments must match ServerSettingsActivityViewModel's
        // constructor order, and each provider is queried in this sequence.
        return new ServerSettingsActivityViewModel(this.applicationProvider.get(), this.stateHolderProvider.get(), this.loginServiceProvider.get(), this.repositoryProvider.get(), this.reportViewModelProvider.get(), this.scanStreamProvider.get(), this.sessionDataProvider.get(), this.timeoutHelperProvider.get());
    }
}

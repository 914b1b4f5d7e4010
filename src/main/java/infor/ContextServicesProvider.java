package infor;

import android.content.RestrictionsManager;
import javax.inject.Provider;

/**
 * Each get() builds a new MobileDeviceManagementProcessor.
 */
public final class ContextServicesProvider implements Provider {
	public final Provider<BaseActivity3> appStateProvider;
	public final Provider<AppRepository> repositoryProvider;
	public final Provider<FeatureFlagStore> sessionProvider;
	public final Provider<MdmProcessUseCaseHolder> settingsProvider;
	public final Provider<RestrictionsParser> cacheProvider;
	public final Provider<RestrictionsManager> restrictionsManagerProvider;
	public final Provider<AppSettings> dataProvider;
	public ContextServicesProvider(final Provider<BaseActivity3> appStateProvider, final Provider<AppRepository> repositoryProvider, final Provider<FeatureFlagStore> sessionProvider, final Provider<MdmProcessUseCaseHolder> settingsProvider, final Provider<RestrictionsParser> cacheProvider, final Provider<RestrictionsManager> restrictionsManagerProvider, final Provider<AppSettings> dataProvider) {
		this.appStateProvider = appStateProvider;
		this.repositoryProvider = repositoryProvider;
		this.sessionProvider = sessionProvider;
		this.settingsProvider = settingsProvider;
		this.cacheProvider = cacheProvider;
		this.restrictionsManagerProvider = restrictionsManagerProvider;
		this.dataProvider = dataProvider;
	}
	@Override
	public Object get() {
		// All seven providers are resolved on every call. Field names do not match what they
		// supply (sessionProvider gives FeatureFlagStore), so the argument order below must follow
		// the processor constructor.
		final BaseActivity3 appState = this.appStateProvider.get();
		final AppRepository repository = this.repositoryProvider.get();
		final FeatureFlagStore featureFlags = this.sessionProvider.get();
		final MdmProcessUseCaseHolder useCaseHolder = this.settingsProvider.get();
		final RestrictionsParser restrictionsParser = this.cacheProvider.get();
		final RestrictionsManager restrictionsManager = this.restrictionsManagerProvider.get();
		final AppSettings appSettings = this.dataProvider.get();
		return new MobileDeviceManagementProcessor(appState, repository, featureFlags, useCaseHolder, restrictionsParser, restrictionsManager, appSettings);
	}
}

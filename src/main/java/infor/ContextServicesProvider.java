/*
 * Builds a new MobileDeviceManagementProcessorImpl each time get() is called, taking every
 * constructor argument from one of seven injected providers. The class only holds the providers
 * and does no work until get() runs. Each call therefore returns a distinct processor object built
 * from whatever the providers hand out at that moment.
 */
package infor;

import androidx.fragment.app.FragmentActivity;

import android.content.RestrictionsManager;
import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() returns Object and callers must cast the result to
 * the processor type they expect.
 */
public final class ContextServicesProvider implements Provider {
	public final Provider<FragmentActivity> appStateProvider;
	public final Provider<AppRepository> repositoryProvider;
	public final Provider<MdmState> sessionProvider;
	public final Provider<MdmProcessUseCaseHolder> settingsProvider;
	public final Provider<RestrictionsParser> cacheProvider;
	public final Provider<RestrictionsManager> restrictionsManagerProvider;
	public final Provider<CoroutineDispatcherProvider> dataProvider;
	/**
	 * The constructor only stores the providers and resolves none of them, so building this object
	 * never triggers creation of the activity, repository or other dependencies.
	 */
	public ContextServicesProvider(final Provider<FragmentActivity> appStateProvider, final Provider<AppRepository> repositoryProvider, final Provider<MdmState> sessionProvider, final Provider<MdmProcessUseCaseHolder> settingsProvider, final Provider<RestrictionsParser> cacheProvider, final Provider<RestrictionsManager> restrictionsManagerProvider, final Provider<CoroutineDispatcherProvider> dataProvider) {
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
		// supply (sessionProvider gives MdmState), so the argument order below must follow
		// the processor constructor.
		final FragmentActivity appState = this.appStateProvider.get();
		final AppRepository repository = this.repositoryProvider.get();
		final MdmState featureFlags = this.sessionProvider.get();
		final MdmProcessUseCaseHolder useCaseHolder = this.settingsProvider.get();
		final RestrictionsParser restrictionsParser = this.cacheProvider.get();
		final RestrictionsManager restrictionsManager = this.restrictionsManagerProvider.get();
		final CoroutineDispatcherProvider appSettings = this.dataProvider.get();
		// A provider that throws aborts the whole call before the processor is constructed, since
		// every value is fetched first.
		return new MobileDeviceManagementProcessorImpl(appState, repository, featureFlags, useCaseHolder, restrictionsParser, restrictionsManager, appSettings);
	}
}

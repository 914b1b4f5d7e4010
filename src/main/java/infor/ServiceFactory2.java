/*
 * Provider that builds a SettingsService from the context and app settings its two providers
 * return.
 */
package infor;

import android.content.Context;
import javax.inject.Provider;

public final class ServiceFactory2 implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<AppSettings> settingsProvider;

    public ServiceFactory2(Provider<Context> contextProvider, Provider<AppSettings> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * No caching: each call resolves both providers again and returns a new service.
     */
    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        AppSettings settings = this.settingsProvider.get();
        return new SettingsService(context, settings);
    }
}

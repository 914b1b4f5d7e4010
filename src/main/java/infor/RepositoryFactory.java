/*
 * A javax.inject provider that builds one of two repositories from six dependency providers. Each
 * get call asks all six providers again through arg and constructs a new repository.
 */
package infor;

import android.app.Application;

import com.branerix.dashboards.application_state.ApplicationState;
import com.branerix.dashboards.storage.AppDatabase;

import javax.inject.Provider;

/**
 * The app graph's repositories: 0 the server repository (ServerSettingsRepository2), 1 the PIN
 * lock (PasscodeManager); the providers come in the order each constructor takes them.
 */
public final class RepositoryFactory implements Provider {
    public final Provider[] providers;
    public final int index;

    public RepositoryFactory(Provider p0, Provider p1, Provider p2, Provider p3, Provider p4, Provider p5, int index) {
        this.providers = new Provider[]{p0, p1, p2, p3, p4, p5};
        this.index = index;
    }

    public Object arg(int i) {
        return providers[i].get();
    }

    @Override
    public Object get() {
        // Only index 0 picks the server repository; any other index, not just 1, builds a
        // PasscodeManager. The two constructors read the six slots as different types, so provider
        // order must match the chosen index.
        if (index == 0) {
            return new ServerSettingsRepository2((AppDatabase) arg(0), (GlobalSharedPreferences) arg(1),
                (ApplicationState) arg(2), (MdmState) arg(3), (OfflineStore) arg(4), (DashboardDatabase) arg(5));
        }
        return new PasscodeManager((GlobalSharedPreferences) arg(0), (DashboardDatabase) arg(1), (AppDatabase) arg(2),
            (Application) arg(3), (CredentialStore) arg(4), (MdmState) arg(5));
    }
}

package infor;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * The app module's provisions (ApplicationStateViewModel), one per index: 0 the Application, 1 the
 * ApplicationState, 2 the global preferences, 3 the saved-credentials store, 4 Gson, 5 the offline
 * store, 6 the server QR code processor, 7 the widget cache.
 */
public final class ApplicationModuleFactory implements Provider {
    public final ApplicationStateViewModel module;
    public final int index;

    public ApplicationModuleFactory(ApplicationStateViewModel module, int index) {
        this.module = module;
        this.index = index;
    }

    public static Application provideApplication(ApplicationStateViewModel module) {
        Application application = module.applicationState;
        if (application == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return application;
    }

    @Override
    public Object get() {
        switch (index) {
            case 0:
            case 1:
                return provideApplication(module);
            case 2:
                return new GlobalSharedPreferences(provideApplication(module));
            case 3:
                return CredentialStore.getInstance();
            case 4:
                return new Gson();
            case 5:
                return OfflineStore.getInstance();
            case 6:
                return new AcServerQrCodeProcessor();
            default:
                return DashboardDatabase.getInstance();
        }
    }
}

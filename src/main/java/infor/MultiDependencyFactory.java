/*
 * A single Provider that builds either the login screen's view model or the MDM use-case holder,
 * chosen by index. Each constructor argument comes from the provider slot with the same position.
 * Every get() queries all ten providers again and constructs a new object from what they return at
 * that moment.
 */
package infor;

import android.app.Application;

import com.branerix.dashboards.login.LoginActivityViewModel;

import javax.inject.Provider;

/**
 * Builds, on each get(), the object its index names from ten providers (see AppComponentImpl):
 * 0 the login screen's view model, 1 the MDM use cases.
 */
public final class MultiDependencyFactory implements Provider {
    public final Provider[] providers;
    public final int index;

    public MultiDependencyFactory(Provider p0, Provider p1, Provider p2, Provider p3, Provider p4, Provider p5,
                                  Provider p6, Provider p7, Provider p8, Provider p9, int index) {
        // Slot i feeds argument i. The order of the ten providers must therefore match the
        // constructor of the object this index builds.
        this.providers = new Provider[]{p0, p1, p2, p3, p4, p5, p6, p7, p8, p9};
        this.index = index;
    }

    /**
     * If slot i yields the wrong type, the cast at the call site fails with a ClassCastException.
     */
    public Object arg(int i) {
        return providers[i].get();
    }

    @Override
    public Object get() {
        if (index == 0) {
            return new LoginActivityViewModel((Application) arg(0), (SessionManager) arg(1), (SessionData) arg(2),
                (OfflineProjectsUseCase) arg(3), (GetOfflineUniqueNameUseCase) arg(4), (GetOfflineServerDataUseCase) arg(5),
                (ServerDataHolder) arg(6), (SessionServerPair) arg(7), (SessionConfig) arg(8), (DashboardServer) arg(9));
        }
        // Any index other than 0 reaches this line, not just 1.
        return new MdmProcessUseCaseHolder((MdmRemoveDemoServerUseCase) arg(0), (MDMProcessForcePinUseCase) arg(1),
            (MDMProcessForceAnalyticsUseCase) arg(2), (MdmLogAnalyticsUseCase) arg(3), (MDMProcessAllowCustomServersListUseCase) arg(4),
            (MdmManagedServersUseCase) arg(5), (MDMProcessMinimumPINLengthUseCase) arg(6), (MDMProcessPerformDeviceCheckUseCase) arg(7),
            (MdmCurrentServerDeletedUseCase) arg(8), (CoroutineDispatcherProvider) arg(9));
    }
}

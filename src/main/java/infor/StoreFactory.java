/*
 * A Provider whose get always hands out SessionTimeoutManager.getInstance(), whatever index and
 * providers it was made with.
 */
package infor;

import com.branerix.dashboards.backend_communicator.SessionTimeoutManager;

import javax.inject.Provider;

/**
 * Provides the session timeout manager (index 0), the process-wide one.
 */
public final class StoreFactory implements Provider {
    public final Provider workManager;
    public final Provider applicationState;
    public final int index;

    public StoreFactory(Provider workManager, Provider applicationState, int index) {
        this.workManager = workManager;
        this.applicationState = applicationState;
        this.index = index;
    }

    @Override
    public Object get() {
        return SessionTimeoutManager.getInstance();
    }
}

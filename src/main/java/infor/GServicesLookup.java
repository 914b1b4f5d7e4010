/*
 * Answers each session lookup by asking the wrapped CoreComponent again on every call; nothing is
 * cached here.
 */
package infor;

import com.branerix.dashboards.backend_communicator.BackendCommunicator;

/**
 * ApplicationState.dependencyHolder: looks up the session's objects in the component it wraps.
 */
public final class GServicesLookup {
    public final Object delegate;

    public GServicesLookup(CoreComponent component) {
        this.delegate = component;
    }

    /**
     * The cast holds because the constructor only ever stores a CoreComponent in delegate.
     */
    public CoreComponent component() {
        return (CoreComponent) delegate;
    }

    public SessionData getSessionData() {
        return component().sessionData();
    }

    public SessionManager getSessionManager() {
        return component().sessionManager();
    }

    public BackendCommunicator getBackendCommunicator() {
        return component().backendCommunicator();
    }
}

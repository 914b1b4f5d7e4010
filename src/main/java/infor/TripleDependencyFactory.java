/*
 * Builds one of five objects from three providers, choosing by the index fixed at construction.
 * Each provider's result is cast to the type its position needs for that index, so the providers
 * must be passed in the order the chosen constructor expects.
 */
package infor;

import android.app.Application;

import javax.inject.Provider;

/**
 * Builds, on each get(), the object its index names from three providers (see AppComponentImpl).
 */
public final class TripleDependencyFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final int index;

    public TripleDependencyFactory(Provider first, Provider second, Provider third, int index) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    @Override
    public Object get() {
        // Index 0 to 3 pick their own class, and default covers 4 and any other value, including
        // negatives. For example, index 2 passes first as MdmState, second as CryptoHelper and
        // third as ServerManager. A provider of the wrong type fails with a ClassCastException.
        switch (index) {
            case 0:
                return new OfflineProjectsUseCase((SessionData) first.get(), (DashboardServer) second.get(), (OfflineStore) third.get());
            case 1:
                return new SessionConfig((SessionData) first.get(), (DashboardServer) second.get(), (CredentialStore) third.get());
            case 2:
                return new MDMProcessAllowCustomServersListUseCase((MdmState) first.get(), (CryptoHelper) second.get(), (ServerManager) third.get());
            case 3:
                return new MDMProcessMinimumPINLengthUseCase((MdmState) first.get(), (ViewCallbacks) second.get(), (StateHolder2) third.get());
            default:
                return new ServerConnectionRepository((Application) first.get(), (SessionManager) second.get(), (OfflineStore) third.get());
        }
    }
}

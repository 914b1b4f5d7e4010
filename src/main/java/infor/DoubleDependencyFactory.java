/*
 * Builds a new object on every get() by taking one value from each of two providers and passing
 * both to the constructor that index selects. The providers are asked again on each call, so
 * nothing is cached here. Argument order matters: first feeds the constructor's first parameter
 * and second its second.
 */
package infor;

import javax.inject.Provider;

/**
 * Builds, on each get(), the object its index names from two providers (see AppComponentImpl).
 */
public final class DoubleDependencyFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final int index;

    public DoubleDependencyFactory(Provider first, Provider second, int index) {
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public Object get() {
        // Indexes 2 to 7 each pick a type, and any other index falls to the default branch. A
        // provider whose value has the wrong type for the chosen branch makes its cast throw
        // ClassCastException.
        switch (index) {
            case 2:
                return new SecurityStateViewModel((MdmState) first.get(), (StateHolder2) second.get());
            case 3:
                return new GetOfflineServerDataUseCase((DashboardServer) first.get(), (OfflineStore) second.get());
            case 4:
                return new GetOfflineUniqueNameUseCase((DashboardServer) first.get(), (OfflineStore) second.get());
            case 5:
                return new ServerDataHolder((DashboardServer) first.get(), (OfflineStore) second.get());
            case 6:
                return new SessionServerPair((SessionData) first.get(), (DashboardServer) second.get());
            case 7:
                return new MDMProcessForcePinUseCase((MdmState) first.get(), (StateHolder2) second.get());
            default:
                return new MdmRemoveDemoServerUseCase((MdmState) first.get(), (ServerManager) second.get());
        }
    }
}

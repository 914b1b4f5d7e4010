package com.branerix.android.appcore.model.serversettings;

import androidx.lifecycle.LiveData;

import infor.AcServerData;
import infor.Continuation;
import infor.Pair2;
import infor.Unit;

import java.util.List;

/**
 * Each Object-returning method with a trailing Continuation follows the Kotlin suspend calling
 * convention. It returns either the result or the coroutine suspension marker.
 */
public interface AcServerRepository {
    /**
     * Observers receive the server list as it changes, rather than a one-off snapshot like
     * getAllServers.
     */
    LiveData<? extends List<AcIServer>> getServers();
    LiveData<Boolean> observeBusy();

    Object getAllServers(Continuation<? super List<? extends AcIServer>> continuation);

    Object setServerPosition(AcIServer acIServer, int position, Continuation<? super Unit> continuation);

    Object saveServer(AcIServer acIServer, AcServerData acServerData, Continuation<? super Unit> continuation);

    Object testServer(AcIServer acIServer, AcServerData acServerData, Continuation<? super Boolean> continuation);

    ConfigurationStatus validateServer(AcIServer acIServer);

    Object serverExists(String serverName, Continuation<? super Boolean> continuation);

    Object countServers(Continuation<? super Integer> continuation);

    Object checkConnection(AcServerData acServerData, Continuation<? super Boolean> continuation);

    Object importServers(Pair2[] servers, Continuation continuation);

    /**
     * Positions are list indices. The server moves from fromPosition to toPosition.
     */
    Object reorderServer(AcIServer acIServer, int fromPosition, int toPosition, Continuation<? super Unit> continuation);

    Object deleteServersCount(AcIServer[] servers, Continuation<? super Integer> continuation);

    Object removeServers(AcIServer[] servers, Continuation<? super Boolean> continuation);

    Object deleteServer(AcIServer acIServer, Continuation<? super Unit> continuation);

    /**
     * Updates the details of an existing server.  The server details and the data that was used to create them are both required.
     *
     * @param acIServer The current server.
     * @param acServerData   The current server data.
     * @param userName   The user name to update.
     * @param password   The password to update.
     */
    Object updateServer(AcIServer acIServer, AcServerData acServerData, LiveData<String> userName, LiveData<String> password, Continuation<? super Boolean> continuation);

    /**
     * Result of validateServer, which runs synchronously without a Continuation.
     */
    enum ConfigurationStatus {
        OK,
        CONFIGURATION_VALID
    }

}

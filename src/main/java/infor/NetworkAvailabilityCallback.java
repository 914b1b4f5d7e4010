/*
 * Starts the OfflineManager's worker each time the system reports that a network has become
 * available.
 */
package infor;

import android.net.ConnectivityManager;
import android.net.Network;

public class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {

    public final OfflineManager offlineManager;

    public NetworkAvailabilityCallback(OfflineManager offlineManager) {
        this.offlineManager = offlineManager;
    }

    @Override
    public void onAvailable(Network network) {
        offlineManager.startWorker();
    }
}

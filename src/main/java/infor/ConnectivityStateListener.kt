package infor

import android.net.ConnectivityManager
import android.net.Network
import com.branerix.dashboards.application_state.ApplicationState

/**
 * The app's default-network callback: publishes when the device gains or loses its network.
 */
class ConnectivityStateListener : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        ApplicationState.setConnectionState(true)
    }

    override fun onLost(network: Network) {
        ApplicationState.setConnectionState(false)
    }
}

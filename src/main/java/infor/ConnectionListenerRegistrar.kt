/*
 * Loads the shared application collection on the IO dispatcher while locked on the instance, then
 * registers a default-network callback and records the current connection state. Registration runs
 * only while ApplicationState's flag is unset, and it requires the collection to be initialized;
 * otherwise an IllegalStateException is thrown. The loaded collection is returned whether or not
 * registration happened.
 */
package infor

import android.content.Context
import android.net.ConnectivityManager
import com.branerix.dashboards.application_state.ApplicationState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ConnectionListenerRegistrar {
    suspend fun registerConnectionListener(): ApplicationCollection {
        // Loaded on the IO dispatcher while holding the store's lock
        val result = withContext(Dispatchers.IO) {
            synchronized(ApplicationCollection.INSTANCE) {
                ApplicationCollection.INSTANCE.load(false)
                ApplicationCollection.INSTANCE
            }
        }

        val application = ApplicationState.instance
        // The flag is set only when a ConnectivityManager was obtained, so a null manager leaves
        // registration to be tried again on a later call, while the connection state below is
        // still pushed.
        if (!ApplicationState.isConnectionListenerRegistered) {
            if (!ApplicationCollection.INSTANCE.isInitialized()) {
                throw IllegalStateException("Application collection must be initialized in order to register connection change listener because of dependencies such as OfflineModeController and LoginController, which subsequently initialize BackendSession.")
            }
            val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                connectivityManager.registerDefaultNetworkCallback(ConnectivityStateListener())
                ApplicationState.isConnectionListenerRegistered = true
            }

            ApplicationState.setConnectionState(AppUtils.isNetworkConnected())
        }

        return result
    }
}

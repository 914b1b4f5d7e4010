package infor

import androidx.lifecycle.LiveData
import com.branerix.android.appcore.model.serversettings.AcIServer
import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration

/**
 * The app's servers with their sign-in data ([DashboardServer]) as the rest of the app uses them:
 * adding, finding, saving and removing them, and the managed (MDM) and demo servers.
 */
interface ServerManager {
    val servers2: LiveData<List<DashboardServer>>

    suspend fun countServers(): Int

    suspend fun refreshServer(server: DashboardServer)

    suspend fun removeServers(vararg servers: AcIServer): Boolean

    suspend fun saveServers(list: List<DashboardServer>)

    fun getConfiguration(): CUIServerSettingsConfiguration

    suspend fun addServer(server: DashboardServer, setAsCurrent: Boolean): AddServerResult

    suspend fun removeDemoServer(): DashboardServer?

    suspend fun clearData(serverSettings: ServerSettings)

    suspend fun hasServer(serverId: Int): Boolean

    suspend fun loadServers(): List<DashboardServer>

    suspend fun importMDMServers(set: LinkedHashSet<ServerSettings>): ServerChangeSet

    suspend fun addDemoServer(): Boolean

    fun observeBusy(): LiveData<Boolean>

    suspend fun testServer(server: AcIServer, serverData: AcServerData): Boolean

    suspend fun findVisibleServer(link: DashboardLink): DashboardServer?

    suspend fun removeCustomServers(clearServerData: Boolean): Boolean
}

/*
 * Keeps the dashboard server list in the storage DAO and, when servers are removed, also clears
 * their rows from two further SQLite stores. Most methods cast serverDao to ServerDao and pass the
 * work on. The removal paths (removeServers, removeDemoServer, clearData, importMDMServers and
 * removeCustomServers when asked) then call deleteServerInOtherDataSources, which locks each store
 * in turn on the IO dispatcher. addServer checks the URL against the HTTPS setting from
 * getConfiguration, then checks the name, then saves.
 */
package infor

import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import com.branerix.android.appcore.model.serversettings.AcIServer
import com.branerix.android.commonui.serversettings.data.CUIServerSettingsConfiguration
import com.branerix.dashboards.BuildConfig
import com.branerix.dashboards.application_state.ApplicationState
import com.branerix.dashboards.serversettings.ServerSettingsScanQRCodeActivity
import com.branerix.dashboards.storage.AppDatabase
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The database parameter is used only to hand its storage DAO to the superclass; every later cast
 * of serverDao to ServerDao throws ClassCastException if that DAO is of another type.
 */
class ServerSettingsRepository2(
    database: AppDatabase,
    val globalSharedPreferences: GlobalSharedPreferences,
    val application: ApplicationState,
    val mdmState: MdmState,
    val offlineDataSource: OfflineStore,
    val widgetCacheDataSource: DashboardDatabase
) : ServerSettingsRepository(database.getStorageDao()), ServerManager {
    override val servers2: LiveData<List<DashboardServer>>
        get() = (serverDao as ServerDao).observeServers2()

    override suspend fun countServers(): Int {
        return serverDao.countServers()
    }

    override suspend fun refreshServer(server: DashboardServer) {
        // The config is copied with selected = true and syncServerState runs before the DAO write,
        // so the object's derived state already matches the selection being stored.
        server.serverConfig = server.serverConfig.copy(selected = true)
        server.syncServerState()

        (serverDao as ServerDao).selectServerId(server.serverConfig.serverId)
    }

    /**
     * A null server does nothing, so callers can pass a lookup result that found no row. All
     * database work runs on Dispatchers.IO.
     */
    suspend fun deleteServerInOtherDataSources(server: DashboardServer?) {
        if (server != null)
            withContext(Dispatchers.IO) {
                // Locking on the store object keeps other code that locks the same object from
                // interleaving with open and these deletes.
                synchronized(offlineDataSource) {
                    offlineDataSource.open()

                    val whereArgs = arrayOf(server.getServerId())

                    // The four deletes, the sync start and the preference removal share one
                    // transaction; if any of them throws, endTransaction runs without
                    // setTransactionSuccessful and the deletes roll back.
                    offlineDataSource.database.beginTransaction()
                    try {
                        // Clean up the offline data source
                        offlineDataSource.database.delete(
                            "OfflineItem",
                            String.format(
                                "%s IN (SELECT %s FROM %s WHERE %s = ?)",
                                "configuration",
                                "offlineCollectionID",
                                "OfflineMetaInfo",
                                "serverId"
                            ),
                            whereArgs
                        )

                        // OfflineItem is cleared first because its subquery finds the item
                        // configurations through OfflineMetaInfo rows for this serverId; those
                        // rows must still exist at that point.
                        offlineDataSource.database.delete(
                            "OfflineMetaInfo",
                            "serverId = ?",
                            whereArgs
                        )

                        offlineDataSource.database.delete(
                            "OfflineServerRepositories",
                            "serverId = ?",
                            whereArgs
                        )

                        offlineDataSource.database.delete(
                            "OfflineServerInfoTable",
                            "ServerId = ?",
                            whereArgs
                        )

                        // The list from popDeletedItems is handed straight to startSyncThread.
                        offlineDataSource.startSyncThread(offlineDataSource.popDeletedItems())
                        ApplicationCollection.INSTANCE.removePreferences(server)

                        offlineDataSource.database.setTransactionSuccessful()
                    }
                    finally {
                        offlineDataSource.database.endTransaction()

                        // VACUUM runs after endTransaction because SQLite does not allow VACUUM
                        // inside an open transaction; it also runs when the deletes threw.
                        offlineDataSource.database.execSQL("VACUUM;")
                    }
                }

                // The widget cache store has its own lock, taken only after the offline store's
                // lock is released.
                synchronized(widgetCacheDataSource) {
                    widgetCacheDataSource.open()

                    try {
                        // Clean up the online widget cache
                        val cursor = widgetCacheDataSource.database.query(
                            "OnlineItems",
                            arrayOf("id"),
                            "configuration IN (SELECT id FROM OnlineMetaInfo WHERE serverId = ?)",
                            arrayOf(server.getServerId()),
                            null,
                            null,
                            null
                        )

                        // use closes the cursor after the loop; for each matching OnlineItems row,
                        // its id column is passed to deleteThumbnails.
                        cursor.use {
                            while (it.moveToNext())
                                ScreenshotStore.deleteThumbnails(cursor.getString(0))
                        }

                    }
                    finally {
                        // OnlineMetaInfo rows are deleted only after the thumbnail query, because
                        // that query's subquery selects items through these rows; being in
                        // finally, the delete runs even if the query throws.
                        widgetCacheDataSource.database.delete(
                            "OnlineMetaInfo",
                            "serverId = ?",
                            arrayOf(server.getServerId())
                        )

                        widgetCacheDataSource.database.execSQL("VACUUM;")
                    }
                }
            }
    }

    suspend fun deleteServersInOtherDataSources(vararg servers: AcIServer) {
        // Only servers the DAO returns for these ids are visited, so ids with no stored row are
        // skipped.
        val serverIds = servers.map { it.id.toInt() }

        for (server in (serverDao as ServerDao).getServersByIds(serverIds))
            deleteServerInOtherDataSources(server)
    }

    override suspend fun removeServers(vararg servers: AcIServer): Boolean {
        val serverIds = servers.map { it.id.toInt() }

        for (server in (serverDao as ServerDao).getServersByIds(serverIds))
            deleteServerInOtherDataSources(server)

        // The other stores are cleared while the server rows still exist; the superclass then
        // removes the servers and its Boolean is the result.
        return super.removeServers(servers)
    }

    override suspend fun saveServers(list: List<DashboardServer>) {
        (serverDao as ServerDao).saveServerList(list)
    }

    override fun getConfiguration(): CUIServerSettingsConfiguration {
        // The preference is read on each call, so a change to it takes effect on the next
        // addServer.
        val requireHttps = globalSharedPreferences.isHttpsRequired()

        return CUIServerSettingsConfiguration(
            ServerSettingsScanQRCodeActivity::class.java,
            BuildConfig.ALLOW_TEXT_QR_INPUT,
            requireHttps = requireHttps,
            supportsBasicServers = true
        )
    }

    override suspend fun addServer(server: DashboardServer, setAsCurrent: Boolean): AddServerResult {
        var isValidUrl = false
        val url = server.serverConfig.serverUrl
        val configuration = getConfiguration()

        // A null or blank URL leaves isValidUrl false and ends in WRONG_URL.
        if (!url.isNullOrBlank()) {
            try {
                val stringURL = url.toString()

                val urlObject = URL(stringURL)

                // Building the URI checks the syntax of the URL parts
                val uri = URI(
                    urlObject.protocol,
                    urlObject.userInfo,
                    urlObject.host,
                    urlObject.port,
                    urlObject.path,
                    urlObject.query,
                    urlObject.ref
                )

                isValidUrl =
                    (!configuration.requireHttps || urlObject.protocol == "https") && URLUtil.isValidUrl(
                        url
                    )
            } catch (ignored: MalformedURLException) {
            }
            catch (ignored: URISyntaxException) {
            }
        }

        return if (!isValidUrl)
            AddServerResult.WRONG_URL
        else {
            // Name checks run only after the URL passes, in this order: existsByName first, then
            // blank name.
            val name = server.serverConfig.serverName

            if (!serverDao.existsByName(name))
                AddServerResult.NOT_UNIQUE_NAME
            else if (name.isBlank())
                AddServerResult.EMPTY_NAME
            else
                if ((serverDao as ServerDao).updateServerCustomData(server, setAsCurrent))
                        AddServerResult.SUCCESSFUL
                else
                    AddServerResult.UNDEFINED
        }
    }

    override suspend fun removeDemoServer(): DashboardServer? {
        // The DAO returns the removed server or null; only a removed server's data is cleared
        // elsewhere.
        val server = (serverDao as ServerDao).removeDemoServer()

        if (server != null)
            deleteServerInOtherDataSources(server)

        return server
    }

    override suspend fun clearData(serverSettings: ServerSettings) {
        // The server is read before its row is deleted so the cleanup still has it; if no row
        // exists, server is null and the cleanup does nothing.
        val server = (serverDao as ServerDao).getServerById(serverSettings.serverId)

        serverDao.deleteServerById(serverSettings.serverId)
        deleteServerInOtherDataSources(server)
    }

    override suspend fun hasServer(serverId: Int): Boolean {
        return (serverDao as ServerDao).isServerEnabled(serverId)
    }

    override suspend fun loadServers(): List<DashboardServer> {
        return (serverDao as ServerDao).getAllServers2()
    }

    override suspend fun importMDMServers(set: LinkedHashSet<ServerSettings>): ServerChangeSet {
        // The cast only widens the element type to nullable to match mergeServerLists; the servers
        // in the result's deletedServers are then cleared from the other stores.
        @Suppress("UNCHECKED_CAST")
        val result = (serverDao as ServerDao).mergeServerLists(set as LinkedHashSet<ServerSettings?>, true)

        deleteServersInOtherDataSources(*result.deletedServers.toTypedArray())

        return result
    }

    override suspend fun addDemoServer(): Boolean {
        val demoDashboardServer = DashboardServer()

        demoDashboardServer.serverConfig = ServerSettings(
            "Demo",
            "https://playground.demo.example:9205/",
            0,
            false,
            false,
            true,
            0
        )

        // syncServerState runs after the config is set and again after customValues, so the
        // server's state reflects both.
        demoDashboardServer.syncServerState()

        demoDashboardServer.customValues = ServerCustomData(
            0,
            0,
            null,
            null,
            "Demo",
            true,
            "CLOUD_REPOSITORY",
            "CLOUD_REPOSITORY",
            null,
            null
        )

        demoDashboardServer.syncServerState()

        // setAsCurrent is false, so saving the demo server does not make it the current one.
        return (serverDao as ServerDao).updateServerCustomData(
            demoDashboardServer,
            false
        )
    }

    override fun observeBusy(): LiveData<Boolean> {
        // The busy state is the MDM state's visibleData.
        return mdmState.visibleData
    }

    override suspend fun testServer(
        server: AcIServer,
        serverData: AcServerData
    ): Boolean {
        // server must really be a ServerSettings; any other AcIServer throws ClassCastException
        // here.
        return (serverDao as ServerDao).addCloudServerCustom2(server as ServerSettings, serverData)
    }

    override suspend fun findVisibleServer(link: DashboardLink): DashboardServer? {
        val list = (serverDao as ServerDao).searchServers(link.serverUrl, link.oAuthUrl, link.tenant, link.clientId)

        // Example: if two servers match and the second has link.serverName as its name, the second
        // is returned; if neither does, the first one is.
        when {
            list.isEmpty() ->
                return null

            list.size == 1 ->
                return list[0]

            else -> {
                // If we find the server by name as well, return that server. Otherwise, return the first result
                return list.firstOrNull { it.serverConfig.serverName == link.serverName }
                    ?: list[0]
            }
        }
    }

    override suspend fun removeCustomServers(clearServerData: Boolean): Boolean {
        // deleteNonMdmServers returns the servers it removed; their data in the other stores is
        // cleared only when clearServerData is true. The result is true if at least one server was
        // removed.
        val servers = (serverDao as ServerDao).deleteNonMdmServers()

        if (clearServerData) {
            for (server in servers)
                deleteServerInOtherDataSources(server)
        }

        return servers.isNotEmpty()
    }
}

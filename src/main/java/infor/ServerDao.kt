package infor

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import infor.NavigationUtils.hasOAuthUrl

/*
    This Dao is really returning a relation, with the DashboardServer including its CustomValues.
 */
@Dao
abstract class ServerDao : AcServerDao() {

    /**
     * Sorts by selected, then order, then name. NOCASE only changes how text values compare.
     */
    @Transaction
    @Query("""
        SELECT * from servers where deleted = 0
        ORDER BY `selected` COLLATE NOCASE ASC, `order` COLLATE NOCASE ASC, `serverName` COLLATE NOCASE ASC
    """)
    abstract fun observeServers2(): LiveData<List<DashboardServer>>

    @Transaction
    @Query("""SELECT * from servers where deleted = 0""")
    abstract suspend fun getAllServers2(): List<DashboardServer>

    /**
     * A null argument matches only rows where that column is also null. A non-null argument is
     * matched with LIKE, so % and _ act as wildcards. For example, name = "Prod%" matches
     * "Production".
     */
    @Transaction
    @Query( """ 
        SELECT * from servers where deleted = 0 and
        ((:name IS NULL AND serverName IS NULL) OR (serverName LIKE :name)) AND
        ((:url IS NULL AND serverUrl IS NULL) OR (serverUrl LIKE :url)) AND
        ((:user IS NULL AND userName IS NULL) OR (userName LIKE :user)) AND
        ((:project IS NULL AND lastProject IS NULL) OR (lastProject LIKE :project))
    """)
    abstract suspend fun searchServers(name: String?, url: String?,
        user: String?, project: String?
    ): List<DashboardServer>

    @Transaction
    @Query("""
        SELECT * from servers where deleted = 0 and serverId = :id
    """)
    abstract suspend fun getServerById(id: Int): DashboardServer?

    @Transaction
    @Query( """SELECT * from servers where deleted = 0 and demoServer = 1 limit 1""")
    abstract suspend fun getDemoServer(): DashboardServer?

    @Transaction
    @Query("""
        SELECT * from servers where deleted = 0 and
        ((authentication <> ${AcAuthentication.CUSTOM_OAUTH_ADFS} and authentication <> ${AcAuthentication.CUSTOM_OAUTH_INFOR})
        or authentication IS NULL) order by serverId ASC
    """)
    abstract suspend fun getCustomServers(): List<DashboardServer>
    
    /**
     * Only these columns are read from each row, for sync decisions.
     */
    @Query("""
        SELECT serverId, demoServer, authentication, mdmServer, selected, `order` from servers
            where deleted = 0 AND
            ((authentication <> ${AcAuthentication.CUSTOM_OAUTH_ADFS} and authentication <> ${AcAuthentication.CUSTOM_OAUTH_INFOR})
            or authentication IS NULL)
    """)
    abstract suspend fun getServersForSync(): List<DashboardServer>

    @Query("""
        SELECT serverId, serverUrl, serverName, authentication from servers
        WHERE deleted = 0
        AND serverId in(:ids)
    """)
    abstract suspend fun getServersByIds(ids: List<Int>): List<DashboardServer>

    /**
     * Returns the servers removed. When there are none, no delete call is made.
     */
    suspend fun deleteNonMdmServers(): List<DashboardServer> {
        val servers = getCustomServers()
        if (servers.isEmpty()) return servers
        deleteServerList(servers.map {it.serverConfig})
        return servers
    }

    //*** Server Custom data methods ***//
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun insertServerCustomData(customData: ServerCustomData): Long

    /**
     * Unlike the single insert, which aborts on conflict, this overwrites existing rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertServerCustomDataList(customDataList: List<ServerCustomData>): Array<Long>

    /**
     * Removes the row outright and ignores the deleted flag the queries filter on.
     */
    @Query("""delete from servers where serverId = :serverId""")
    abstract suspend fun deleteServerById(serverId: Int)
    
    /**
     * Returns null both when there is no demo server and when the delete reports failure.
     */
    suspend fun removeDemoServer(): DashboardServer? {
        val demoServer = getDemoServer() ?: return null
        return if (deleteServer(demoServer.serverConfig)) demoServer else null
    }

    /**
     * Returns whether the specified server is enabled.
     * @param serverId specified Server ID
     */
    @Query("SELECT EXISTS(SELECT * FROM servers WHERE serverId = :serverId AND selected = 1)")
    abstract suspend fun isServerEnabled(serverId: Int) : Boolean

    open suspend fun addCloudServerCustom2(server: ServerSettings, serverData: AcServerData): Boolean {
        if (!hasOAuthUrl(server)) {
            throw IllegalStateException("Cannot call addCloudServerCustom() with a basic server.")
        }
        // Save the server.
        val updatedServer = server.copy(serverName = serverData.name, serverUrl = serverData.url)
        val serverId = saveServer(updatedServer, true)
        // -1 signals that the server was not saved, so no custom data is written.
        if (serverId == -1L) return false
        // Save custom data
        val custData = ServerCustomData(serverId.toInt(), 3)
        return insertServerCustomData(custData) != -1L
    }

    /**
     * Stores the server: a new one (ID 0) is added after the others, a stored one is updated, and
     * when [selected] it becomes the selected server. Returns its ID, or -1 when nothing was stored.
     */
    open suspend fun saveServer(server: ServerSettings, selected: Boolean): Long {
        if (server.serverId == 0) return addServer(server, selected)
        if (updateServer(server) == 0) return -1L
        if (selected) selectServer(server.serverId)
        return server.serverId.toLong()
    }

    /**
     * Updates the Server object and associated Custom Values in the DB, and returns
     * whether the custom values were saved.
     * @param server Server to update.
     * @param selected Whether this server is selected.
     */
    open suspend fun updateServerCustomData(
        server: DashboardServer, selected: Boolean
    ): Boolean {
        // Saving may return a new id. It is copied into both the cached server and its custom
        // values before the custom data is built, so that row points at the saved server.
        val updatedServer = server.serverConfig
        val serverId = saveServer(updatedServer, selected)
        if (serverId == -1L) return false
        // Cache the updated server object.
        server.serverConfig = server.serverConfig.copy(
            serverId = serverId.toInt()
        )
        server.customValues.serverId = serverId.toInt()
        // Now save the custom data.
        val updatedCustData = server.getCustomValuesSnapshot()
        return insertServerCustomDataList(listOf(updatedCustData)).firstOrNull() != -1L
    }

    /**
     * An empty active list skips the database entirely.
     */
    suspend fun saveServerList(list: List<DashboardServer>) {
        // Only servers flagged as active are persisted.
        list.filter { it.state.dirty }
            .takeIf { it.isNotEmpty() }
            ?.let { persistServersAndClearFlags(it) }
    }

    /**
     * Persists the custom data of the specified servers and clears their active flag.
     * @param list List of updated server data.
     */
    open suspend fun persistServersAndClearFlags(list: List<DashboardServer>) {
        // Flags are cleared only after the insert returns. If it throws, servers stay active and
        // the next save retries them. Servers that produce no custom data are skipped but still
        // cleared.
        insertServerCustomDataList(list.mapNotNull { it.getCustomValuesSnapshot() })
        list.forEach { it.state.dirty = false }
    }

}

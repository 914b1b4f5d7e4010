package com.branerix.android.appcore.model.serversettings

import androidx.lifecycle.LiveData

import infor.AcServerData

/**
 * The server list and the operations on it. The suspending members are called from coroutines;
 * Java implementations take a trailing Continuation and return either the result or the
 * coroutine suspension marker.
 */
interface AcServerRepository {
    /**
     * Observers receive the server list as it changes, rather than a one-off snapshot like
     * getAllServers.
     */
    fun getServers(): LiveData<out List<AcIServer>>
    fun observeBusy(): LiveData<Boolean>

    suspend fun getAllServers(): List<AcIServer>

    suspend fun setServerPosition(acIServer: AcIServer, position: Int)

    suspend fun saveServer(acIServer: AcIServer, acServerData: AcServerData)

    suspend fun testServer(acIServer: AcIServer, acServerData: AcServerData): Boolean

    fun validateServer(acIServer: AcIServer?): ConfigurationStatus

    suspend fun serverExists(serverName: String): Boolean

    suspend fun countServers(): Int

    suspend fun checkConnection(acServerData: AcServerData): Boolean

    suspend fun importServers(servers: Array<Pair<AcIServer, Int>>)

    /**
     * Positions are list indices. The server moves from fromPosition to toPosition.
     */
    suspend fun reorderServer(acIServer: AcIServer, fromPosition: Int, toPosition: Int)

    suspend fun deleteServersCount(vararg servers: AcIServer): Int

    suspend fun removeServers(vararg servers: AcIServer): Boolean

    suspend fun deleteServer(acIServer: AcIServer)

    /** Makes the server the selected one, the one the user continues with. */
    suspend fun selectServer(acIServer: AcIServer)

    /**
     * Updates the details of an existing server.  The server details and the data that was used to create them are both required.
     *
     * @param acIServer The current server.
     * @param acServerData   The current server data.
     * @param userName   The user name to update.
     * @param password   The password to update.
     */
    suspend fun updateServer(acIServer: AcIServer?, acServerData: AcServerData, userName: LiveData<String>, password: LiveData<String>): Boolean

    /**
     * Result of validateServer, which runs synchronously without a suspension.
     */
    enum class ConfigurationStatus {
        OK,
        CONFIGURATION_VALID
    }

}

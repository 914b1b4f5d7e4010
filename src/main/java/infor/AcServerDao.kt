package infor

import androidx.lifecycle.LiveData

/**
 * Data access for the stored server list, including selection, ordering and deletion.
 */
abstract class AcServerDao {

    /**
     * Inserts a single server.
     *
     * @param server The [ServerSettings] to insert.
     * @return The row ID of the inserted server.
     */
    abstract suspend fun insertServer(server: ServerSettings): Long

    /**
     * Inserts multiple servers.
     *
     * @param servers The list of [ServerSettings] to insert.
     * @return The row IDs of the inserted servers, -1 for a row that was not inserted.
     */
    abstract suspend fun insertServerRows(servers: List<ServerSettings>): Array<Long>

    /**
     * Inserts multiple servers and returns the number of successfully inserted servers.
     *
     * @param servers The list of [ServerSettings] to insert.
     * @return The number of servers that were successfully inserted.
     */
    open suspend fun insertServers(servers: List<ServerSettings>): Int {
        // An empty list returns 0 without touching the selection.
        if (servers.isEmpty()) return 0
        val rowInsertResults = insertServerRows(servers)

        // Automatically select first server after insertion if none is selected
        selectFirstServerIfNoneIsSelected()

        // A row ID of -1 marks a server that was not inserted, so it is not counted.
        return rowInsertResults.count { it != -1L }
    }

    /**
     * Deletes the given servers by their IDs and selects the first server if one of them was selected.
     *
     * @param servers The list of [ServerSettings] to delete.
     * @return The number of deleted entries.
     */
    open suspend fun deleteServerList(servers: List<ServerSettings>): Int {
        if (servers.isEmpty()) return 0
        val rowDeleteResults = deleteServersByIds(servers.map { it.serverId })

        // Uses the selected flags on the passed objects, not on the stored rows.
        refreshSelectionIfAnySelected(servers)

        return rowDeleteResults
    }

    /**
     * Deletes servers by their IDs.
     *
     * @param ids The server IDs to delete.
     * @return The number of affected rows.
     */
    abstract suspend fun deleteServersByIds(ids: List<Int>): Int

    /**
     * Updates a list of servers.
     *
     * @param servers The list of servers to update.
     * @return The number of successfully updated servers.
     */
    abstract suspend fun updateServerRows(servers: List<ServerSettings>): Int

    /**
     * Merges the incoming server list into the stored one.
     *
     * Incoming servers that are not stored yet are inserted as managed servers, stored managed
     * servers missing from the incoming list are deleted, and unchanged local servers are placed
     * after the incoming ones; a local server whose name clashes with a new one gets "*" appended.
     *
     * @param incoming Server configs received; null entries are skipped.
     * @param patchSupported When false, only servers with [ServerSettings.oAuthData] are taken.
     * @return The inserted, deleted and updated servers.
     */
    open suspend fun mergeServerLists(
        incoming: LinkedHashSet<ServerSettings?>,
        patchSupported: Boolean
    ): ServerChangeSet {
        // Filter out any null entries from parsing errors
        val validIncoming = incoming.filterNotNull().filter {
            // Without patch support, only servers that carry oAuthData are kept.
            patchSupported || it.oAuthData != null
        }

        // Managed servers can be matched, reordered or deleted. Local servers are only reordered
        // or renamed.
        val (managedExisting, localExisting) = getAllServers().partition { it.mdmServer }

        // Managed servers not matched by an incoming server remain here and are deleted later
        val remainingManaged = managedExisting.associateBy { ServerKey(it) }.toMutableMap()

        // Keyed by name in first-seen order. A later incoming server with the same name replaces
        // the earlier value but keeps its position.
        val serversToInsert = LinkedHashMap<String, ServerSettings>()
        val serversToUpdate = ArrayList<ServerSettings>()
        val serversToReorder = ArrayList<ServerSettings>()
        var firstServer: ServerSettings? = null

        // The incoming position becomes the order, so incoming servers take orders 0 to n-1.
        validIncoming.forEachIndexed { index, server ->
            val existingRow = remainingManaged.remove(ServerKey(server))
            if (existingRow == null) {
                server.order = index
                val newServer = if (server.mdmServer) server else server.copy(mdmServer = true)
                serversToInsert[server.serverName] = newServer
                if (firstServer == null) {
                    firstServer = newServer
                }
            } else {
                if (existingRow.order != index) {
                    existingRow.order = index
                    serversToUpdate.add(existingRow)
                }
                if (firstServer == null) {
                    firstServer = existingRow
                }
            }
        }

        // Local servers follow the incoming ones; clashing names get "*" appended
        val takenNames = localExisting.map { it.serverName }.toHashSet()
        // Local servers continue after the incoming ones. With 3 valid incoming servers, locals
        // get orders 3, 4 and so on.
        var order = validIncoming.size
        for (localServer in localExisting) {
            var server = localServer
            val serverName = server.serverName
            val renamed: Boolean
            // Only names of servers being inserted count as clashes. Names of matched managed
            // servers are not checked.
            if (serversToInsert.containsKey(serverName)) {
                var newName = serverName
                // Adds "*" until the name is free, e.g. "Home" becomes "Home*", or "Home**" if
                // "Home*" is taken.
                do {
                    newName = "$newName*"
                } while (takenNames.contains(newName) || serversToInsert.containsKey(newName))
                // Keeps the taken set current, so the renames of later local servers see this new
                // name.
                takenNames.remove(serverName)
                takenNames.add(newName)
                server = server.copy(serverName = newName)
                serversToUpdate.add(server)
                renamed = true
            } else {
                renamed = false
            }
            if (server.order != order) {
                server.order = order
                // A renamed server is already in serversToUpdate with its new order, so adding it
                // here would write it twice.
                if (!renamed) {
                    serversToReorder.add(server)
                }
            }
            // A local server can only become first when there are no valid incoming servers.
            if (firstServer == null) {
                firstServer = server
            }
            order++
        }

        val serversToDelete = remainingManaged.values.toList()
        // The selected flag is read before the rows are deleted, because afterwards only these
        // in-memory copies hold it.
        val deletedSelected = serversToDelete.any { it.selected }
        val deletedCount = deleteServerRows(serversToDelete)

        // If the selected server was deleted, the first server of the merged list becomes selected
        if (deletedSelected) {
            val first = firstServer
            if (first != null) {
                val selectedFirst = first.copy(selected = true)
                // For a server not yet stored, the selected copy replaces the map value and is
                // inserted with the selection set.
                if (serversToInsert.containsKey(first.serverName)) {
                    serversToInsert[first.serverName] = selectedFirst
                } else {
                    if (!serversToUpdate.remove(first)) {
                        serversToReorder.remove(first)
                    }
                    serversToUpdate.add(selectedFirst)
                }
            }
        }

        val updatedCount = updateServerRows(serversToUpdate)
        val reorderedCount = updateServerRows(serversToReorder)
        val insertedServers = serversToInsert.values.toList()
        // insertServers also selects the first stored server if none is selected after the insert.
        val insertedCount = insertServers(insertedServers)

        // Local renames are written before the inserts, so when a new server is inserted, no
        // stored local server still holds its name.
        if (insertedCount != serversToInsert.size || updatedCount != serversToUpdate.size ||
            reorderedCount != serversToReorder.size || deletedCount != remainingManaged.size
        ) {
            serversToUpdate.size
            serversToReorder.size
            serversToInsert.size
            remainingManaged.size
        }
        // Servers that were only reordered are written but not returned.
        return ServerChangeSet(insertedServers, serversToDelete, serversToUpdate)
    }

    /**
     * Observes all servers.
     *
     * @return A LiveData list of [ServerSettings].
     */
    abstract fun observeServers(): LiveData<List<ServerSettings>>

    /**
     * Returns all servers.
     */
    abstract suspend fun loadAllServers(): List<ServerSettings>

    /**
     * Returns the total number of servers in the database.
     */
    abstract suspend fun countServers(): Int

    /**
     * Checks if a server with the given name already exists.
     *
     * @param name The server name to check.
     * @return True if it exists.
     */
    abstract suspend fun existsByName(name: String): Boolean

    /**
     * Retrieves all servers.
     *
     * @return A list of [ServerSettings] entities.
     */
    abstract suspend fun getAllServers(): List<ServerSettings>

    /**
     * Updates a server.
     *
     * @param server The [ServerSettings] with the fields to update.
     * @return The number of rows updated.
     */
    abstract suspend fun updateServer(server: ServerSettings): Int

    /**
     * Marks all servers as not selected.
     *
     * @return The number of rows updated.
     */
    abstract suspend fun clearSelections(): Int

    /**
     * Marks a specific server as selected.
     *
     * @param serverId The server ID.
     * @return The number of rows updated.
     */
    abstract suspend fun selectServerId(serverId: Int): Int

    /**
     * Clears all selections and then selects the given server.
     *
     * @param serverId The server ID.
     * @return The sum of the rows updated by both steps.
     */
    open suspend fun selectServer(serverId: Int): Int {
        // Clearing runs first, so the given server ends up as the only selected one. The result is
        // usually the number of cleared rows plus 1.
        return clearSelections() + selectServerId(serverId)
    }

    /**
     * Selects the first server.
     *
     * @return The number of rows updated.
     */
    abstract suspend fun selectFirstServer(): Int

    /**
     * Checks if any server is currently selected and selects the first one if none is selected.
     * This ensures other components that need the active server always have one to work with.
     */
    suspend fun selectFirstServerIfNoneIsSelected() {
        if (getSelectedServer() == null) {
            selectFirstServer()
        }
    }

    /**
     * Selects the first server if any of the given servers was selected.
     */
    suspend fun refreshSelectionIfAnySelected(configs: List<ServerSettings>) {
        if (configs.any { it.selected }) {
            selectFirstServer()
        }
    }

    /**
     * Returns the number of servers marked as selected.
     *
     * @return The count of selected servers.
     */
    abstract suspend fun countSelectedServers(): Int

    /**
     * Returns the server currently marked as selected.
     *
     * @return The selected [ServerSettings], or null if none selected.
     */
    abstract suspend fun getSelectedServer(): ServerSettings?

    /**
     * Returns the highest order value among the servers.
     */
    abstract suspend fun getMaxOrder(): Int

    /**
     * Adds a server after the last one.
     *
     * @param server The server to add.
     * @param select When true the server becomes the selected one; otherwise it is selected
     * only if no server exists yet.
     * @return The row ID of the inserted server.
     */
    open suspend fun addServer(server: ServerSettings, select: Boolean): Long {
        // The new server is placed after the current highest order.
        server.order = getMaxOrder() + 1
        if (!select) {
            // Without select, the server is selected only when the table was empty before this
            // insert.
            return insertServer(server.copy(selected = countServers() == 0))
        }
        // The previous selection is cleared before the insert, so at most one server is selected
        // afterwards.
        val currentSelected = getSelectedServer()
        if (currentSelected != null) {
            updateServer(currentSelected.copy(selected = false))
        }
        return insertServer(server.copy(selected = true))
    }

    /**
     * Adds a server and makes it the selected one.
     *
     * @return False if the insert returned the row ID -1 (not inserted), true otherwise.
     */
    open suspend fun addAndSelectServer(server: ServerSettings): Boolean {
        return addServer(server, true) != -1L
    }

    /**
     * Deletes a single server row.
     *
     * @return The number of rows deleted.
     */
    abstract suspend fun deleteServerRow(server: ServerSettings): Int

    /**
     * Deletes a server and selects the first server if the deleted one was selected.
     *
     * @return True if a row was deleted.
     */
    open suspend fun deleteServer(server: ServerSettings): Boolean {
        // The first server is selected only if a row was really deleted and the deleted server was
        // the selected one.
        val deleted = deleteServerRow(server) > 0
        if (deleted && server.selected) {
            selectFirstServer()
        }
        return deleted
    }

    /**
     * Deletes the given server rows.
     *
     * @return The number of rows deleted.
     */
    abstract suspend fun deleteServerRows(servers: List<ServerSettings>): Int

    /**
     * Deletes the given servers and selects the first server if one of them was selected.
     *
     * @return The number of rows deleted.
     */
    open suspend fun deleteServers(servers: List<ServerSettings>): Int {
        if (servers.isEmpty()) return 0
        val deletedCount = deleteServerRows(servers)
        refreshSelectionIfAnySelected(servers)
        return deletedCount
    }

    /**
     * Removes servers by their IDs for good.
     *
     * @return The number of affected rows.
     */
    abstract suspend fun purgeServersByIds(ids: List<Int>): Int

    /**
     * Completes the deletion of the given servers.
     *
     * @return True if every given server was removed.
     */
    suspend fun completeDeletingServers(servers: Array<ServerSettings>): Boolean {
        // Returns true only when the affected count equals the array size. Duplicate IDs make the
        // count smaller.
        return purgeServersByIds(servers.map { it.serverId }) == servers.size
    }

    /**
     * Restores a server by its ID.
     *
     * @return The number of rows updated.
     */
    abstract suspend fun restoreServerById(serverId: Int): Int

    /**
     * Restores servers by their IDs.
     *
     * @return The number of rows updated.
     */
    abstract suspend fun restoreServersByIds(ids: List<Int>): Int

    /**
     * Restores a server and selects it again if it was the selected one.
     */
    open suspend fun restoreServer(server: ServerSettings, position: Int) {
        restoreServerById(server.serverId)
        if (!server.selected) {
            return
        }
        selectServer(server.serverId)
    }

    /**
     * Restores the given servers and selects the first of them that was selected.
     */
    open suspend fun restoreServers(servers: List<Pair<ServerSettings, Int>>) {
        val restoredServers = servers.map { it.first }
        restoreServersByIds(restoredServers.map { it.serverId })
        // If several restored servers were selected, the first one in the list wins.
        val selectedServer = restoredServers.firstOrNull { it.selected } ?: return
        selectServer(selectedServer.serverId)
    }

    /**
     * Moves a server to another position and renumbers the order of all servers.
     */
    suspend fun moveServer(fromIndex: Int, toIndex: Int) {
        val servers = getAllServers().toMutableList()
        // fromIndex is taken out before inserting at toIndex. For [A,B,C,D], moving 0 to 2 gives
        // [B,C,A,D].
        servers.add(toIndex, servers.removeAt(fromIndex))
        servers.forEachIndexed { index, server ->
            server.order = index
        }
        // Every server is written back, including those whose order did not change.
        updateServerRows(servers)
    }

}

package infor

import org.json.JSONObject

/**
 * Moves the servers read from the legacy app data into the server database. Each server is added
 * (selected if it was the active one); for each one added, the data kept under its legacy key
 * moves to its new id. The migrated servers are then saved once more with that state.
 */
class MigrateServersCoroutine(
    val list: List<DashboardServer>,
    val loginService: ServerManager,
    val useCase: MigrateServersUseCase,
    val sourcePreferences: JSONObject?,
    val targetPreferences: JSONObject?,
    val migratedServers: MutableList<DashboardServer>,
    val hasActiveServer: BooleanHolder
) {

    /** Servers that can't be added (bad URL, name taken...) are skipped: neither migrated nor saved. */
    suspend operator fun invoke() {
        for (server in list) {
            val legacyId = server.serverId
            val selected = server.serverConfig.selected
            val status = loginService.addServer(server, selected)
            if (status != AddServerResult.SUCCESSFUL) {
                continue
            }
            useCase.migrateServerId(legacyId, server.serverIdText, sourcePreferences, targetPreferences)
            migratedServers.add(server)
            // hasActiveServer is only ever set to true here, so a true value passed in stays.
            if (selected) {
                hasActiveServer.enabled = true
            }
        }
        for (migratedServer in migratedServers) {
            migratedServer.state.dirty = true
        }
        loginService.saveServers(migratedServers)
    }
}

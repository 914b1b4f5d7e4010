package infor

import org.json.JSONObject

// Migrates every server whose status is SUCCESSFUL and then saves the migrated servers.
class MigrateServersCoroutine (
    val list: List<DashboardServer>,
    val loginService: LoginService,
    val useCase: MigrateServersUseCase,
    val sourcePreferences: JSONObject?,
    val targetPreferences: JSONObject?,
    val migratedServers: MutableList<DashboardServer>,
    val hasActiveServer: BooleanHolder
) {

    /**
     * Servers whose login is not SUCCESSFUL are skipped and are neither migrated nor saved.
     */
    suspend operator fun invoke() {
        for (server in list) {
            val selected = server.serverConfig.selected
            val loginStatus = loginService.login(server, selected)
            if (loginStatus != LoginStatus.SUCCESSFUL) {
                loginStatus.toString()
                server.toString()
            } else {
                useCase.serverPreferences.get().migrateServerId(server.serverIDLegacy, server.serverID)
                useCase.serverSettings.get().migrateServerId(server.serverIDLegacy, server.serverID)
                useCase.preferencesMigrator.migratePreferences(
                    sourcePreferences,
                    targetPreferences,
                    server.serverIDLegacy,
                    server.serverID
                )
                if (server.isOAuth) {
                    // An empty OAuth token is refilled from server preferences under the new id.
                    // This read comes after migrateServerId has moved the entries to that id.
                    var customString = server.customValues.token
                    if (customString == null || customString.isEmpty()) {
                        customString = useCase.serverPreferences.get().getString(server.serverID, "")
                        server.customValues.token = customString
                        server.state.changed = true
                    }
                }
                migratedServers.add(server)
                // hasActiveServer is only ever set to true here, so a true value passed in by the
                // caller stays.
                if (server.customValues.active) {
                    hasActiveServer.value = true
                }
            }
        }
        // Anything already in migratedServers before this call is also marked changed and saved.
        for (migratedServer in migratedServers) {
            migratedServer.state.changed = true
        }
        loginService.saveServers(migratedServers)
        // The active server is cleared when no migrated server is active.
        if (!hasActiveServer.value) {
            loginService.clearActiveServer()
        }
    }
}

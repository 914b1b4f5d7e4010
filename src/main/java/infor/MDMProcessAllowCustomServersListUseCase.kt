package infor

class MDMProcessAllowCustomServersListUseCase(
    private val mdmState: MdmState,
    private val analyticsManager: AnalyticsManager,
    private val serverManager: ServerManager
) {

    suspend operator fun invoke(allowCustomServer: Boolean): Boolean {
        // Analytics compares against mdmState.allowCustomServers, while the update below compares
        // against the stored preference, so either can fire alone.
        if (allowCustomServer != mdmState.allowCustomServers) {
            analyticsManager.track(MdmAnalyticsEvent.ENTERPRISE_SETTING_CUSTOM_SERVERS_EVENT)
        }
        if (allowCustomServer != mdmState.preferences.allowCustomServers) {
            mdmState.preferences.allowCustomServers = allowCustomServer
            mdmState.notifyChange(2)
            mdmState.changeListener.onAllowCustomServersChanged(allowCustomServer)
        }
        // True only when custom servers are disallowed and clearing them succeeded. Allowing them
        // never touches the server list.
        return when (allowCustomServer) {
            true -> false
            false -> {
                when (serverManager.clearCustomServers(true)) {
                    true -> {
                        mdmState.notifyChange(4)
                        true
                    }
                    false -> false
                }
            }
        }
    }
}

/*
 * Applies the MDM allow-custom-servers setting and reports whether custom servers were removed.
 */
package infor

class MDMProcessAllowCustomServersListUseCase(
    private val mdmState: MdmState,
    private val analyticsManager: AnalyticsManager,
    private val serverManager: ServerManager
) {

    suspend operator fun invoke(allowCustomServer: Boolean): Boolean {
        // A changed setting is logged, stored and announced (flag 2).
        if (allowCustomServer != mdmState.allowCustomServers) {
            analyticsManager.track(MdmAnalyticsEvent.ENTERPRISE_SETTING_CUSTOM_SERVERS_EVENT)
            mdmState.store.isAllowCustomServers = allowCustomServer
            mdmState.notifyChange(2)
        }
        // Allowing custom servers removes nothing, so the result is false. Disallowing removes
        // them, and only a successful removal raises flag 4 and returns true.
        return when (allowCustomServer) {
            true -> false
            false -> {
                if (serverManager.removeCustomServers(true)) {
                    mdmState.notifyChange(4)
                    true
                } else {
                    false
                }
            }
        }
    }
}

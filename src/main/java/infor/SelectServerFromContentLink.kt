/*
 * Selects the given dashboard server on the server settings view model.
 */
package infor

class SelectServerFromContentLink(
    private val serverSelector: ServerSettingsActivityViewModel,
    private val contentLink: DashboardServer
) {
    suspend operator fun invoke() {
        serverSelector.selectServer(contentLink)
    }
}

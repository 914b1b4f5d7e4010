package infor

import com.branerix.android.appcore.model.serversettings.AcIServer

/**
 * Selecting a server makes it the selected one through the repository and does nothing else.
 */
suspend fun serverSelected(
    viewModel: ServerSettingsMainViewModel,
    selectedServer : AcIServer
) {
    viewModel.serverSettingsRepository.selectServer(selectedServer)
}

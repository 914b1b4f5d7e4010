package infor

import com.branerix.android.appcore.model.serversettings.AcIServer

/**
 * Selecting a server deletes it through the repository and does nothing else.
 */
private suspend fun serverSelected(
    viewModel: CUIServerSettingsMainViewModel,
    selectedServer : AcIServer
) {
    viewModel.serverSettingsRepository.deleteServer(selectedServer)
}

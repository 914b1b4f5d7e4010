/*
 * Moves a server from one list position to another through the view model's repository.
 */
package infor

import com.branerix.android.appcore.model.serversettings.AcIServer

suspend fun moveServerItem(
    viewModel: ServerSettingsMainViewModel,
    item: AcIServer,
    fromPos: Int,
    toPos: Int
) {
    viewModel.serverSettingsRepository.reorderServer(item, fromPos, toPos)
}

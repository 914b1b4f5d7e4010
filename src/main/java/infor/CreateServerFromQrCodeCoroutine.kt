/*
 * Reads the server settings parcelable from the intent extras and marks it selected only when no
 * servers are stored yet. It then posts the copy to the live data. Missing extras or a missing
 * parcelable throw IllegalStateException.
 */
package infor

import android.content.Intent

import com.branerix.android.appcore.model.serversettings.AcIServer

suspend fun CreateServerFromQrCodeCoroutine(liveData: LiveCookie<AcIServer>, intent: Intent, viewModel: ServerSettingsActivityViewModel) {
    val extras = intent.extras ?: error("Intent extras are null or do not contain the server QR code.")
    val serverConfig = extras.getParcelable<ServerSettings>("Dashboard server") ?: error("Intent extras are null or do not contain the server QR code.")
    val serverId = viewModel.repository.serverDao.countServers() == 0
    liveData.setValue(serverConfig.copy(selected = serverId))
}

package infor

import android.app.Application

import com.branerix.android.appcore.model.serversettings.AcIServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads a server from the text of an imported settings file and publishes it, or the message
 * telling why it is refused, to [resultLiveData].
 */
class ServerFileImportCoroutine(
    @JvmField val viewModel: ServerSettingsActivityViewModel,
    @JvmField val fileName: String,
    @JvmField val resultLiveData: LiveCookie<ResultWrapper<AcIServer>>
) {

    suspend operator fun invoke() {
        val application = viewModel.getApplication<Application>()
        val factory = viewModel.qrCodeProcessor
        val source = fileName
        val dashboardsLabel = application.getString(com.branerix.Dashboards.R.string.depm_app_name)
        val serverCount = viewModel.repository.serverDao.countServers()

        // The server is the selected one only when no servers are stored yet. A null result
        // publishes nothing.
        val server = factory.parse(source, dashboardsLabel, selected = serverCount == 0)
        if (server != null) {
            // A message is shown when the file's OAuth client is none of the known client ids
            val apiStatus = server.oAuthData
                ?.takeUnless { data -> DashboardServer.CLIENT_IDS.any { data.clientName == it } }
                ?.let {
                    // Without OAuth data, no message is produced.
                    application.getString(com.branerix.Dashboards.R.string.server_settings_unexpected_file_client_name_message)
                }

            withContext(Dispatchers.Main) {
                PublishResult(apiStatus, resultLiveData, server)()
            }
        }
    }

    /**
     * Publishes either the message or the server, never both. A non-null message wins even though
     * a server was built.
     */
    class PublishResult(
        @JvmField val errorMessage: String?,
        @JvmField val resultLiveData: LiveCookie<ResultWrapper<AcIServer>>,
        @JvmField val server: ServerSettings
    ) {
        operator fun invoke() {
            val message = errorMessage
            if (message != null) {
                resultLiveData.setValue(ResultWrapper<AcIServer>(message))
            } else {
                resultLiveData.setValue(ResultWrapper<AcIServer>(server))
            }
        }
    }
}

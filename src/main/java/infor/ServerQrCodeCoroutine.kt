package infor

import com.branerix.android.appcore.model.serversettings.AcIServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Makes the PNG of one server's QR code (its settings text) and hands it to the detail screen to share. */
class ServerQrCodeCoroutine(private val `$viewModel`: ServerSettingsViewModel, private val `$server`: AcIServer, private val `$serverName`: String?)
{
    suspend operator fun invoke()
    {
        val text = `$serverName` ?: return
        val servers = mapOf(`$server` to text)
        // Generation runs off the main thread; the result is posted after resuming on the caller's
        // context.
        val result = withContext(Dispatchers.IO) {
            ServerQrCodeGenerator(`$viewModel`.factory, servers).generateQRCodesForServers()
        }
        `$viewModel`.iconFiles.value = Event(result)
    }
}

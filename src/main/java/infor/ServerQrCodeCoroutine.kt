package infor

import com.branerix.android.appcore.model.serversettings.AcIServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServerQrCodeCoroutine(private val `$viewModel`: ServerSettingsViewModel,private val `$server`: AcIServer,private val `$serverName`: String?)
{
    suspend operator fun invoke()
    {
        // The target is read before the generator and before the background call suspends
        val qrCodeEvent = `$viewModel`.qrCodeGeneratedEvent
        val generator = `$viewModel`.qrCodeGenerator
        val servers = mapOf(`$server` to `$serverName`)
        // Generation runs off the main thread; the result is posted after resuming on the caller's
        // context.
        val result = withContext(Dispatchers.IO) { generator.generateQrCode(servers) }
        qrCodeEvent.value = Event(result)
    }
}

/*
 * Generates QR codes for servers and posts them to the view model's export event. launchQrCodes
 * starts the work in viewModelScope, and the generator runs on the IO dispatcher.
 */
package infor

import com.branerix.android.appcore.model.serversettings.AcIServer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ServerQrCodesContinuation(
        private val viewModel: ServerSettingsMainViewModel,
        private val servers: Array<out AcIServer>,
        private val names: Array<String>
) {

    suspend fun invokeSuspend() {
        val exportFilesEvent = viewModel.exportFilesEvent

        val repository = viewModel.lazyRepository.value

        // Pairs by index, so names must be at least as long as servers, and a duplicate server
        // keeps its last name.
        val typedServers = mapOf<AcIServer, String>(*(servers.mapIndexed { index, acIServer ->
            acIServer to names[index]
        }.toTypedArray<Pair<AcIServer, String>>()))

        // The event is assigned only after withContext returns, back on the launching coroutine's
        // dispatcher.
        exportFilesEvent.value = Event(withContext(Dispatchers.IO) {
            ServerQrCodeGenerator(repository, typedServers).generateQRCodesForServers()
        })
    }
}

/** Makes the QR code images of the servers in the view model's scope. */
fun ServerSettingsMainViewModel.launchQrCodes(servers: Array<out AcIServer>, names: Array<String>): Job =
    viewModelScope.launch { ServerQrCodesContinuation(this@launchQrCodes, servers, names).invokeSuspend() }

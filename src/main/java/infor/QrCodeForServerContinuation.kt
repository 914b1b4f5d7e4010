/*
 * Builds the string for one server with the given transformer on the IO dispatcher and emits it,
 * wrapped in a ResultWrapper, from a liveData block. generateQrCodeLiveData adapts a transformer
 * typed for a server subtype by casting.
 */
package infor

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import com.branerix.android.appcore.model.serversettings.AcIServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveDataScope<ResultWrapper<String>>.generateQRCodeForServer(
    transformer: (AcIServer) -> String,
    server: AcIServer
) {
    withContext(Dispatchers.IO) {
        emit(ResultWrapper(data = transformer(server)))
    }
}

/** The QR code of the server, made when the LiveData is first observed. */
@Suppress("UNCHECKED_CAST")
fun <T : AcIServer> generateQrCodeLiveData(transformer: (T) -> String, server: T): LiveData<ResultWrapper<String>> =
    liveData { generateQRCodeForServer({ transformer(it as T) }, server) }

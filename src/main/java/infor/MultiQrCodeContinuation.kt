/*
 * Builds one string per server with the given transformer on the IO dispatcher, and emits them all
 * as a single ResultWrapper from a liveData block. The output keeps the input order, and an empty
 * array emits an empty array.
 */
package infor

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import com.branerix.android.appcore.model.serversettings.AcIServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveDataScope<ResultWrapper<Array<String>>>.generateQRCodesForServers(
    servers: Array<AcIServer>,
    transformer: (AcIServer) -> String
) {
    withContext(Dispatchers.IO) {
        emit(
            ResultWrapper(Array(servers.size) { transformer(servers[it]) })
        )
    }
}

/** The QR codes of the servers, made when the LiveData is first observed. */
@Suppress("UNCHECKED_CAST")
fun <T : AcIServer> generateQrCodesLiveData(servers: Array<out T>, transformer: (T) -> String): LiveData<ResultWrapper<Array<String>>> =
    liveData { generateQRCodesForServers(arrayOf<AcIServer>(*servers)) { transformer(it as T) } }

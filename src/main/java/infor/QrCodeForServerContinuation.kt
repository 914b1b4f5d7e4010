package infor

import com.branerix.android.appcore.model.serversettings.AcIServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun rz0<Resource<String>>.generateQRCodeForServer(
    transformer: (AcIServer) -> String,
    server: AcIServer
) {
    // The transformer runs on the IO dispatcher, not on the caller's thread.
    withContext(Dispatchers.IO) {
        b(Resource(transformer(server)))
    }
}

package infor

import com.branerix.android.appcore.model.serversettings.AcIServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun rz0<Resource<Array<String>>>.generateQRCodesForServers(
    servers: Array<AcIServer>,
    transformer: (AcIServer) -> String
) {
    withContext(Dispatchers.IO) {
        // The results keep the order of servers. Each transformer call runs on the IO dispatcher.
        b(
            Resource(Array(servers.size) { transformer(servers[it]) })
        )
    }
}

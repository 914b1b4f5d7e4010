/*
 * Reads the stored offline info for the held server's id on the IO dispatcher, suspending the
 * caller until it returns.
 */
package infor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetOfflineServerDataUseCase(
        private val server: DashboardServer,
        private val dataSource: OfflineStore
) {
    suspend operator fun invoke(): FlaggedValue = withContext(Dispatchers.IO) {
        dataSource.getServerInfo(server.serverId)
    }
}

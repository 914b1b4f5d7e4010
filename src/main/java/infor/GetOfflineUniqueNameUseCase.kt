package infor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The name under which a user's data is saved on the device (the user name may have an alias).
 */
class GetOfflineUniqueNameUseCase(
    private val server: DashboardServer,
    private val dataSource: OfflineStore
) {
    suspend operator fun invoke(userName: String): String = withContext(Dispatchers.IO) {
        dataSource.getUniqueUsername(server.serverId, userName) ?: userName
    }
}

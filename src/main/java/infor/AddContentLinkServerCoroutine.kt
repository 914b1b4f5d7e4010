package infor

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adds the server of the content link as the selected one; any state but SUCCESSFUL counts as
 * a failure.
 */
suspend fun ServerSettingsActivityViewModel.addContentLinkServer(link: DashboardLink) {
        val sessionInfo =
            DashboardServer(
                ServerSettings(serverName, link.serverUrl, 0, false, false, true, 0)
            )
        val serverState = serverManager.addServer(sessionInfo, true)

        // The result is posted on the main dispatcher.
        withContext(Dispatchers.Main) {
            val result =
                when (serverState) {
                    AddServerResult.SUCCESSFUL -> ResultWrapper(true)
                    else -> ResultWrapper<Boolean>(getApplication<Application>().getString(serverState.resId))
                }
            // Wrapped in an Event so the result is handled only once.
            contentLinkResult.value = Event(Pair(link, result))
        }
    }

package infor

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the add-server action and awaits a SUCCESSFUL state from flowSource; any other returned
 * state counts as a failure.
 */
suspend fun ServerSettingsActivityViewModel.addContentLinkServer(link: ServerLink) {
        val serverState =
            timeoutHelper.awaitState(
                sourceHolder.flowSource,
                predicate = { state: ResultState -> state == ResultState.SUCCESSFUL },
                action = {
                    val sessionInfo =
                        ProjectSession(
                            ServerConfig(
                                serverName = serverName,
                                serverUrl = link.serverUrl
                            )
                        )
                    serverManager.addServer(sessionInfo, true)
                },
            )

        // The result is posted on the main dispatcher.
        withContext(Dispatchers.Main) {
            val result =
                when (serverState) {
                    ResultState.SUCCESSFUL -> Resource(true)
                    else -> Resource(getApplication<Application>().getString(serverState.resId))
                }
            // Wrapped in an Event so the result is handled only once.
            contentLinkResult.m(Event(Pair(link, result)))
        }
    }

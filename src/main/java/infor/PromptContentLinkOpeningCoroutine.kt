/*
 * Picks which ContentLinkState a content link leads to. The server lookup runs on the caller's
 * dispatcher, which is IO when the launch helper starts it. The state is only written after
 * switching to Main.
 */
package infor

import androidx.lifecycle.viewModelScope
import com.branerix.dashboards.dashboard.ContentLinkViewModel
import com.branerix.dashboards.dashboard.ContentLinkViewModel.ContentLinkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Decides, off the main thread, whether and how the link can open. */
fun ContentLinkViewModel.launchPromptContentLinkOpening() = viewModelScope.launch(Dispatchers.IO) { promptContentLinkOpening() }

suspend fun ContentLinkViewModel.promptContentLinkOpening() {
        val currentSession = sessionData.currentServer
        val selectedProjectSession =
            serverManager.findVisibleServer(contentLink)

        withContext(Dispatchers.Main) {
            // This check runs first, so an unknown server is rejected for MDM even when the link
            // also carries an OAuth URL.
            if (!mdmState.allowsNewServers() && selectedProjectSession == null) {
                mutableState.value = ContentLinkState.REJECTED_DUE_TO_MDM
            } else {
                if (!contentLink.oAuthUrl.isNullOrEmpty() && selectedProjectSession == null) {
                    mutableState.value = ContentLinkState.REJECTED_DUE_TO_OAUTH
                } else {
                    // OPEN_SAME_SERVER needs every check to match. For example, the same server
                    // with another project still gives OPEN_DIFFERENT_SERVER. Repository is
                    // compared only for non-SOA links.
                    if (currentSession == null ||
                        currentSession != selectedProjectSession ||
                        currentSession.isServiceArchitecture() != contentLink.isSoa ||
                        (contentLink.isSoa == false && sessionData.repositoryId != contentLink.repository) ||
                        sessionData.currentProjectId != contentLink.project
                    ) {
                        mutableState.value = ContentLinkState.OPEN_DIFFERENT_SERVER
                    } else {
                        mutableState.value = ContentLinkState.OPEN_SAME_SERVER
                    }
                }
            }
        }
    }

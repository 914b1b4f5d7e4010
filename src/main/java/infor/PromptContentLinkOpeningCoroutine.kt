package infor

import com.branerix.dashboards.dashboard.ContentLinkActivityViewModel
import com.branerix.dashboards.dashboard.ContentLinkActivityViewModel.ContentLinkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ContentLinkActivityViewModel.promptContentLinkOpening() {
        val currentSession = sessionData.sessionInfo
        val selectedProjectSession =
            serverManager.findServer(contentLink)

        // State changes are posted on the main dispatcher.
        withContext(Dispatchers.Main) {
            // When MDM forbids new servers, only links to an already known server may open.
            if (!mdmState.allowsNewServers() && selectedProjectSession == null) {
                mutableState.m(
                    ContentLinkState.REJECTED_DUE_TO_MDM,
                )
            } else {
                // A link with an OAuth URL cannot create a server; it must match an existing one.
                if (!contentLink.oAuthUrl.isNullOrEmpty() && selectedProjectSession == null) {
                    mutableState.m(
                        ContentLinkState.REJECTED_DUE_TO_OAUTH,
                    )
                } else {
                    // Any mismatch in session, SOA type, repository (non-SOA only) or project
                    // forces a server switch.
                    if (currentSession == null ||
                        currentSession != selectedProjectSession ||
                        currentSession.isSoa() != contentLink.isSoa ||
                        (contentLink.isSoa == false && sessionData.loadingStatus != contentLink.repository) ||
                        sessionData.currentProject() != contentLink.project
                    ) {
                        mutableState.m(
                            ContentLinkState.OPEN_DIFFERENT_SERVER,
                        )
                    } else {
                        mutableState.m(ContentLinkState.OPEN_SAME_SERVER)
                    }
                }
            }
        }
    }

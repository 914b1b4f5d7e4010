package infor

import com.branerix.android.appcore.model.serversettings.AcIServer

/**
 * Job for restoring server deleted with a "undo" action.
 */
class UndoServerDeletionJob(private val owner: ServerSettingsMainViewModel, private val server: AcIServer, private val position: Int) {
    /**
     * Reinserts the server at the index it occupied before removal.
     */
    suspend fun undo() {
        owner.serverSettingsRepository.setServerPosition(server, position)
    }
}

package infor

import android.graphics.Bitmap

/**
 * Saves the cloud user's avatar bitmap for the server of the given session.
 */
internal class CloudAvatarUpdate(private val bitmap: Bitmap, private val session: DashboardServer) {
    /**
     * The avatar is keyed by the session's server id, so each server keeps its own.
     */
    suspend fun execute() {
        AvatarStore.saveAvatar(session.serverConfig.serverId, bitmap)
    }
}

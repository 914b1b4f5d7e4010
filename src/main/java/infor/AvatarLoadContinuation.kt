/*
 * Reads a server's stored avatar bitmap on the IO dispatcher and pairs it with the avatar URL in a
 * ServerUserData posted to the given LiveData.
 */
package infor

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAvatar(dashboardServer: DashboardServer, userLiveData: MutableLiveData<ServerUserData>, avatarUrl: String, application: ServerSettingsActivityViewModel) {
    val serverId = dashboardServer.serverConfig.serverId
    val bitmap: Bitmap? = withContext(Dispatchers.IO) {
        AvatarStore.loadAvatarBitmap(serverId)
    }
    // When no bitmap is stored, the LiveData is left untouched and keeps its previous value.
    if (bitmap != null) {
        userLiveData.value = ServerUserData(avatarUrl, BitmapDrawable(application.getApplication<Application>().resources, bitmap))
    }
}

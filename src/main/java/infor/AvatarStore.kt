package infor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.branerix.dashboards.security.EncryptionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The cloud user's avatar per server: an encrypted PNG named after the server id in
 * [ScreenshotStore.getAvatarsDir]. Reads and writes run on the IO dispatcher.
 */
object AvatarStore {

    private fun avatarFile(serverId: Int): File? {
        val store = ScreenshotStore.INSTANCE
        return ScreenshotStore.avatarPngFile(store, store.avatarsDir, serverId)
    }

    /** The server's avatar, or null when none is stored (or it can't be read). */
    suspend fun loadAvatarBitmap(serverId: Int): Bitmap? = withContext(Dispatchers.IO) {
        val file = avatarFile(serverId)
        if (file == null || !file.exists()) {
            null
        } else {
            try {
                EncryptionUtils.openEncryptedInput(file).use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
        }
    }

    /** Stores bitmap as the server's avatar; null deletes it. False when the folder can't be made. */
    suspend fun saveAvatar(serverId: Int, bitmap: Bitmap?): Boolean = withContext(Dispatchers.IO) {
        val folder = ScreenshotStore.INSTANCE.avatarsDir
        if (!folder.isDirectory && !folder.mkdirs()) {
            false
        } else {
            val file = avatarFile(serverId)
            if (file != null) {
                if (bitmap == null) {
                    file.delete()
                } else {
                    EncryptionUtils.openEncryptedOutput(file).use {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, it)
                    }
                }
            }
            true
        }
    }
}

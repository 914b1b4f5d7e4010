package infor

import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class SaveAvatar(
    private val avatarFile: File,
    private val repository: UserDetailsRepository
) {
    suspend operator fun invoke() {
        // Decoded before switching to Main; a null bitmap is stored as-is.
        val decodedAvatar = BitmapFactory.decodeFile(avatarFile.path)
        withContext(Dispatchers.Main) {
            repository.userDataLive.value?.let { userData ->
                userData.avatar = decodedAvatar
                // Reassign the same object so observers see the changed avatar.
                repository.userDataLive.value = userData
            }
            repository.session.cloudUser.value?.let { cloudUser ->
                repository.fileTransferApi.uploadFile(
                    cloudUser.userGUID, avatarFile
                ) { result ->
                    repository.uploadResult.value = result.error
                    // A null isSuccess counts as a failure, so the cloud avatar stays unchanged.
                    if (result.error == null && result.isSuccess == true) {
                        cloudUser.avatar.value = decodedAvatar
                    }
                }
            } ?: withContext(Dispatchers.IO) {
                // No cloud user to upload for: discard the avatar file
                avatarFile.delete()
            }
        }
    }
}

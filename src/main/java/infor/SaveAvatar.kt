/*
 * Decodes an avatar file and shows it at once in the user's local data. When a cloud user is
 * selected, it uploads the file and sets that user's avatar only after a successful upload; with
 * no selected user, the file is deleted instead.
 */
package infor

import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class SaveAvatar(
    private val avatarFile: File,
    private val repository: UserRepository
) {
    suspend operator fun invoke() {
        // Decoding runs on the caller's dispatcher before switching to Main; an undecodable file
        // yields null, which is then stored as the local avatar.
        val decodedAvatar = BitmapFactory.decodeFile(avatarFile.path)
        withContext(Dispatchers.Main) {
            repository.userDataModelSource.value?.let { userData ->
                userData.avatar = decodedAvatar
                // The object is reassigned after being changed in place, so the holder's value is
                // set again.
                repository.userDataModelSource.value = userData
            }
            repository.session.selectedView.value?.let { cloudUser ->
                repository.api.uploadFile(
                    cloudUser.userGuid, avatarFile,
                    object : Transformer3<ApiResult<Boolean>, Unit> {
                        override fun invoke(result: ApiResult<Boolean>) {
                            // Every upload result's message is published, whether the upload
                            // succeeded or failed.
                            repository.uploadResult.value = result.message
                            // A null value counts as a failure, so the cloud avatar stays unchanged.
                            if (result.message == null && result.value == true) {
                                cloudUser.avatar.value = decodedAvatar
                            }
                        }
                    }
                )
            } ?: withContext(Dispatchers.IO) {
                // No cloud user to upload for: discard the avatar file
                avatarFile.delete()
            }
        }
    }
}

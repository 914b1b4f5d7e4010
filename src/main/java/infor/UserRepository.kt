package infor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The signed-in cloud user's profile for the user details screens: the editable profile, the
 * header's name and avatar, and the messages of failed profile calls. The cloud user itself is
 * the session's selected view; [api] talks to the server.
 */
class UserRepository(@JvmField val session: SessionData, @JvmField val api: FileTransferApi) {
    @JvmField val userProfileSource = MutableLiveData<UserProfile2>()
    @JvmField val userProfile: LiveData<UserProfile2> = userProfileSource

    @JvmField val userDataModelSource = MutableLiveData<UserDataModel>()
    @JvmField val userDataModel: LiveData<UserDataModel> = userDataModelSource

    /** Error messages of profile calls, shown once each. */
    @JvmField val userEvents = MutableLiveData<String?>()

    /** True while the profile screen waits for the backend (a save or an avatar change). */
    @JvmField val loading = MutableLiveData(false)

    /** The error of the last avatar upload, null after a successful one. */
    @JvmField val uploadResult = MutableLiveData<String?>()
}

/*
 * Shows and edits the current user's profile in a dialog by wiring the observe and action hooks of
 * BaseUserDetailsFragment to a UserRepository. onCreate fills the dependencies from the activity
 * component before calling the base onCreate, so they are set when the base class starts. The
 * observe methods expose the repository's LiveData. The resume, save and avatar-delete methods
 * write into the same repository and call its api with the selected cloud user's guid, doing
 * nothing remote when no user is selected.
 */
package infor

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.branerix.dashboards.application_state.ApplicationState
import com.branerix.dashboards.workspace.ApplicationActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserProfileDialogFragment : BaseUserDetailsFragment() {

    lateinit var userRepository: UserRepository
    lateinit var sessionData: SessionData
    lateinit var userProfileEditingEnabled: LiveData<Boolean>
    lateinit var globalSharedPreferences: GlobalSharedPreferences
    lateinit var mdmState: MdmState

    override fun onCreate(savedInstanceState: Bundle?) {
        val activity = this.activity
        val application = activity?.application
        // Injection happens only for an AppRepository activity in an ApplicationState application;
        // otherwise these lateinit fields stay unset and reading sessionData below throws.
        if (application is ApplicationState && activity is AppRepository) {
            val component = application.buildActivityComponent(activity, activity)

            val appComponentImpl = component as AppComponentImpl
            userRepository = appComponentImpl.component.userRepository()
            sessionData = appComponentImpl.component.sessionData()
            globalSharedPreferences = appComponentImpl.component.globalSharedPreferences()
            mdmState = appComponentImpl.component.mdmState()

        }
        // Edit visibility follows the login state only for OAuth servers; for any other server, or
        // with no activity, a fixed false value is used.
        val server = sessionData.requireCurrentServer()
        if (server.isOAuth && activity != null) {
            userProfileEditingEnabled = (activity.application as ApplicationState).getLoginStateLiveData()
        } else {
            userProfileEditingEnabled = LiveCookie<Boolean>().also {
                it.value = false
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun getTitle(): String {
        return "2021.11.00 (12.0.15 (20))"
    }

    override fun observeState(): LiveData<UserProfile2>  = userRepository.userProfile

    override fun observeEnabled(): LiveData<Boolean> = mdmState.enabledData.map(FeatureFlags::isUserProfileEnabled)

    override fun observeVisible(): LiveData<Boolean> = userProfileEditingEnabled

    override fun observeEvents(): LiveData<UserDataModel> = userRepository.userDataModel

    /**
     * The profile is always editable, and secure display follows the global preference.
     */
    override fun getPresenter(): UserDetailsConfiguration = UserDetailsConfiguration(
        editable = true,
        secureDisplayEnabled = globalSharedPreferences.isSecureDisplayEnabled()
    )

    override fun observeBusy(): LiveData<Boolean> = userRepository.loading

    /**
     * Clears pending events and assigns the cached data model back so observers receive it again,
     * then reloads the selected cloud user from the api.
     */
    override fun resume() {
        val repository = userRepository
        val dataModel = repository.userDataModelSource.value
        if (dataModel != null) {
            repository.userEvents.value = null
            repository.userDataModelSource.value = dataModel
        }
        val cloudUser = repository.session.selectedView.value
        if (cloudUser != null) {
            repository.api.loadItem(cloudUser.userGuid, UserLoadedCallback(repository, cloudUser))
        }
    }

    /**
     * Acts only when hosted by ApplicationActivity: it asks for a logout after saving, then closes
     * this dialog; in any other activity it does nothing.
     */
    override fun pause() {
        val ioActivity = activity
        if (ioActivity is ApplicationActivity) {
            ioActivity.logOutAfterSave(null)
            dismiss()
        }
    }

    /**
     * The profile is published locally first and saved remotely only when a cloud user is
     * selected. A new avatar is uploaded on the IO dispatcher in GlobalScope, so the upload is not
     * tied to this fragment's lifecycle.
     */
    override fun saveState(state: UserProfile2, image: File?) {
        val repository = userRepository
        repository.userProfileSource.value = state
        val cloudUser = repository.session.selectedView.value
        if (cloudUser != null) {
            repository.api.saveItem(cloudUser.userGuid, state, UserSavedCallback(repository))
        }
        if (image != null) {
            val uploadTask = SaveAvatar(image, userRepository)
            GlobalScope.launch(Dispatchers.IO) { uploadTask() }
        }
    }

    /** The user removed the avatar: it is deleted on the server, then from the cloud user and the header. */
    override fun showAvatarDeleted() {
        val repository = userRepository
        val cloudUser = repository.session.selectedView.value ?: return
        repository.api.deleteItem(cloudUser.userGuid, object : Transformer3<ApiResult<Boolean>, Unit> {
            override fun invoke(result: ApiResult<Boolean>) {
                // Only an explicit true clears the avatar. Otherwise a message, if present, is
                // posted as a user event; with no message nothing happens.
                if (result.value == true) {
                    cloudUser.avatar.value = null
                    repository.userDataModelSource.value?.let { userData ->
                        userData.avatar = null
                        // The same object is assigned back so LiveData observers are notified of
                        // the changed avatar.
                        repository.userDataModelSource.value = userData
                    }
                } else if (result.message != null) {
                    repository.userEvents.value = result.message
                }
            }
        })
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so observation stops when the view is destroyed and starts
        // again with each new view.
        userRepository.userEvents.observe(viewLifecycleOwner, ObserverDispatcher(this))
    }

    /**
     * Writes the same loading flag that observeBusy exposes.
     */
    override fun setLoading(state: Boolean) {
        userRepository.loading.value = state
    }
}

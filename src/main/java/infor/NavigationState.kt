package infor

import androidx.lifecycle.LiveData

/**
 * The screen that offers to continue as the user already known for the selected server, or to
 * switch accounts.
 */
interface NavigationState {
    /** The user's name, then the avatar once it is loaded. */
    fun loadServerInfo(): LiveData<ServerUserData>

    fun showSecurityPolicy()

    fun onSwitchAccounts()

    fun onUseCurrentUser()

    fun showMessage(message: String)

    /** The app name shown above the buttons. */
    val brandedTitle: ClientSettings

    fun openPinChangedScreen()

    /** Whether the user may continue as the known user. */
    val loginLiveData: LiveData<ResultHolder<Boolean>>

    /** Whether the user may go on from the first button. */
    val userData: LiveData<ResultHolder<Boolean>>
}

package infor

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.branerix.android.appcore.model.serversettings.AcIServer

/** Only servers the user may edit (not managed by MDM) may be deleted. */
fun AcIServer.isDeletable(): Boolean = NavigationUtils.isServerEditable(this)

/**
 * Wires the toolbar to the navigation controller. Returns false, leaving the toolbar as it is,
 * while the controller has no graph yet.
 */
fun Toolbar.setupWithNavControllerSafely(controller: NavController, configuration: AppBarConfiguration): Boolean =
    try {
        NavigationUI.setupWithNavController(this, controller, configuration)
        true
    } catch (e: IllegalStateException) {
        false
    }

/**
 * The user known for a server: the one whose credentials (a kept password, or an OAuth refresh
 * token) are stored, so the app can sign in as them again.
 */
class KnownServerUser(val isLoggedIn: Boolean, val name: String?)

val DashboardServer.user: KnownServerUser
    get() {
        val values = customValues
        val hasCredentials = refreshToken != null ||
            (values?.serverDataDependingOnPassword?.password?.isNotEmpty() == true)
        val name = values?.lastUserDisplayName?.takeIf { it.isNotEmpty() } ?: values?.userName
        return KnownServerUser(hasCredentials && !name.isNullOrEmpty(), name)
    }

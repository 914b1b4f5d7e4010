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

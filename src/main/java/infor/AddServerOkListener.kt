package infor

import android.content.DialogInterface
import com.branerix.dashboards.serversettings.ServerSettingsActivity

/**
 * OK of the prompt that names the server of a content link: the server is added and the link
 * followed.
 */
class AddServerOkListener(
    private val activity: ServerSettingsActivity,
    private val callback: () -> Unit,
    private val link: DashboardLink
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.alertDialog = null
        activity.startServerLinkFlow(link, callback)
    }
}

/**
 * Cancel (button or back) of that prompt: the link is dropped, and the request counts as handled.
 */
class AddServerCancelListener(
    private val activity: ServerSettingsActivity,
    private val callback: () -> Unit
) : DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = onCancel(dialog)

    override fun onCancel(dialog: DialogInterface?) {
        activity.alertDialog = null
        callback()
    }
}

/**
 * Marks the event that asked for a dialog as handled, so the dialog is not shown again.
 */
class LinkConfirmedCallback(private val event: Event<*>) : () -> Unit {
    override fun invoke() {
        event.getContentIfNotHandled()
    }
}

/**
 * OK or cancel of a notice dialog: it is closed and its event counts as handled.
 */
class AlertOkClickListener(
    private val callback: () -> Unit,
    private val activity: ServerSettingsActivity
) : DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = onCancel(dialog)

    override fun onCancel(dialog: DialogInterface?) {
        activity.alertDialog = null
        callback()
    }
}

/**
 * OK of the dialog telling that the server of a content link could not be added: the user is
 * asked for a server name again.
 */
class ErrorOkClickListener(
    private val activity: ServerSettingsActivity,
    private val link: DashboardLink,
    private val callback: () -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.alertDialog = null
        activity.showAddServerPrompt(link, callback)
    }
}

package infor

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Stand-in for the Google Play services availability check (Play services are a device service
 * this machine does not have): it reports them available (status 0). Whether a status could be
 * repaired, and the repair dialog, come from the real GoogleApiAvailability.
 */
class PlayServicesAvailability private constructor() {
    fun status(context: Context): Int = 0

    fun statusFor(activity: Activity, minimumVersion: Int): Int = 0

    fun isResolvable(status: Int): Boolean = GoogleApiAvailability.getInstance().isUserResolvableError(status)

    fun errorDialog(activity: Activity, status: Int, requestCode: Int, cancelListener: DialogInterface.OnCancelListener?): Dialog? =
        GoogleApiAvailability.getInstance().getErrorDialog(activity, status, requestCode, cancelListener)

    companion object {
        @JvmField
        val instance = PlayServicesAvailability()
    }
}

/*
 * Each helper builds and shows an AlertDialog with one OK button whose listener is null, so
 * tapping it simply closes the dialog; nothing here keeps a reference to the dialogs.
 */
package infor

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import com.branerix.Dashboards.R

/**
 * Simple dialogs of the server settings screens.
 */
object DialogHelper {

    /** Shows the app's security policy: whether a PIN is on and the rules it follows. */
    @JvmStatic
    fun showSecurityPolicy(activity: Activity, securityController: StateHolder2) {
        // The PIN line is always added. Minimum length and attempts follow only when the state has
        // them, and biometrics whenever a state exists; with a null state the message is the PIN
        // line alone.
        val state = securityController.state
        val yes = activity.getString(R.string.general_yes)
        val no = activity.getString(R.string.general_no)
        // Whether the PIN counts as on comes from isReady, not from a field of the state.
        val lines = mutableListOf(activity.getString(R.string.security_policy_pin, if (securityController.isReady) yes else no))
        state?.minPinLength?.let { lines.add(activity.getString(R.string.security_policy_min_pin_length, it)) }
        state?.maxAttempts?.let { lines.add(activity.getString(R.string.security_policy_max_attempts, it)) }
        if (state != null) {
            lines.add(activity.getString(R.string.security_policy_biometrics, if (state.biometricEnabled) yes else no))
        }
        AlertDialog.Builder(activity)
            .setTitle(R.string.security_policy_title)
            .setMessage(lines.joinToString("\n"))
            .setPositiveButton(R.string.general_ok, null)
            .show()
    }

    @JvmStatic
    fun showMessage(activity: Activity, message: String) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.general_ok, null)
            .show()
    }

    @JvmStatic
    fun dismiss(dialog: Dialog?) {
        // Accepts null, so callers can pass a dialog that was never created.
        dialog?.dismiss()
    }
}

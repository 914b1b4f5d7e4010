package infor

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import com.branerix.Dashboards.R

/**
 * Acts on the device security check of [viewModel] for [activity]: when Google Play services can
 * be repaired the user is asked to repair them first (the repair's result comes back to the
 * activity under [requestCode], which runs the check again); otherwise the app goes on to the PIN
 * lock.
 */
abstract class BaseSecurityController(
    @JvmField val viewModel: StateViewModel,
    owner: LifecycleOwner,
    @JvmField val activity: ComponentActivity,
    @JvmField val requestCode: Int
) {
    init {
        viewModel.state.observe(owner) { result -> onScanResult(result) }
    }

    fun onScanResult(result: ScanResult) {
        val status = result.status
        if (!status.locked && status.required) {
            AlertDialog.Builder(activity)
                .setMessage(R.string.security_device_check_message)
                .setPositiveButton(android.R.string.ok, DialogClickListener4(this, requestCode))
                .setCancelable(false)
                .show()
        } else {
            showPinIfLocked()
        }
    }

    abstract fun showPinIfLocked()
}

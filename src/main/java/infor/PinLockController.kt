/*
 * Decides, for the root activity, whether to show the PIN screen or route the launch intent. The
 * launcher for the PIN activity is registered at construction, and its result goes to a
 * PinResultCallback bound to this controller. showPinIfLocked starts the security controller. It
 * then launches the PIN screen if the controller is active, throws if the controller is only
 * ready, and otherwise routes the launch.
 */
package infor

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import com.branerix.Dashboards.R
import com.branerix.dashboards.application_state.ApplicationState
import com.branerix.dashboards.security.DefaultPINScreenActivity

class PinLockController(
    securityViewModel: StateViewModel,
    supplier: LifecycleOwner,
    activity: ComponentActivity,
    requestCode: Int
) : BaseSecurityController(securityViewModel, supplier, activity, requestCode) {

    private val secureDisplay: Boolean = (activity.application as ApplicationState).contextProvider.isSecureDisplayEnabled()
    /**
     * Registered as a property so it is set up during construction, because ActivityResult
     * launchers must be registered before the activity reaches STARTED.
     */
    private val pinLauncher = activity.registerForActivityResult(
        PinActivityContract(DefaultPINScreenActivity::class.java),
        PinResultCallback(this)
    )

    override fun showPinIfLocked() {
        if (ApplicationState.isRootActivity(activity)) {
            val stateHolder = ApplicationState.instance.appModule.securityController()
            stateHolder.start()
            when {
                stateHolder.isActive() -> {
                    val args = PinScreenArgs().apply {
                        pinState = stateHolder.getState()
                        iconResId = R.drawable.app_logo
                        cancellable = false
                        requirePin = true
                        secureDisplay = this@PinLockController.secureDisplay
                    }
                    // Same consistency checks as the arguments builder
                    val state = args.pinState ?: throw IllegalStateException("CUIPINState must be set.")
                    // A hidden PIN state is allowed only for modes other than verifying or
                    // removing the PIN.
                    if (!state.visible) {
                        val mode = args.screenMode
                        if (mode == PinScreenArgs.PinScreenMode.VERIFICATION) {
                            throw IllegalStateException("CUIPINState.isPINEnabled() must return true when verifying the PIN.")
                        }
                        if (mode == PinScreenArgs.PinScreenMode.REMOVING_PIN) {
                            throw IllegalStateException("CUIPINState.isPINEnabled() must return true when removing the PIN.")
                        }
                    }
                    // Since cancellable is false above, any arguments that show the cancel button
                    // fail here.
                    if (args.showCancelButton) {
                        throw IllegalStateException("Cancellable must be true if show cancel button is enabled.")
                    }
                    pinLauncher.launch(PinScreenRequest(args), null)
                }
                // A controller that is ready but not active is treated as an error rather than
                // routed.
                stateHolder.isReady() -> throw IllegalStateException("App should be locked!")
                else -> LaunchRouter.routeLaunchIntent(activity)
            }
        } else {
            LaunchRouter.routeLaunchIntent(activity)
        }
    }
}

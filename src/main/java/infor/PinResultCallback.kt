package infor

import androidx.activity.result.ActivityResultCallback

/** Unlocked: the launch goes on to its first screen. Otherwise the locked activity closes. */
class PinResultCallback(private val controller: PinLockController) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(unlocked: Boolean?) {
        if (unlocked == true) {
            LaunchRouter.routeLaunchIntent(controller.activity)
        } else {
            controller.activity.finish()
        }
    }
}

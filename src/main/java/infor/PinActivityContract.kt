package infor

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts a PIN screen activity with its arguments under "PIN screen settings"; the result says
 * whether the app was unlocked.
 */
class PinActivityContract(private val activityClass: Class<out Activity>) : ActivityResultContract<PinScreenRequest, Boolean>() {

    override fun createIntent(context: Context, input: PinScreenRequest): Intent =
        Intent(context, activityClass).putExtra("PIN screen settings", input.args)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}

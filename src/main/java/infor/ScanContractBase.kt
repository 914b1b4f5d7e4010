package infor

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Starts a scanner activity with the request's configuration; subclasses read the result.
 */
abstract class ScanContractBase<I : RequestOptions, O>(private val activityClass: Class<*>) : ActivityResultContract<I, O>() {
    override fun createIntent(context: Context, input: I): Intent =
        Intent(context, activityClass)
            .putExtra("configuration", input.configuration)
            .putExtra("allow manual input", input.enabledFlag)
}

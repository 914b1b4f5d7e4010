package infor

import androidx.lifecycle.Observer

/**
 * Turns the result of the server detail screen's connection test into its test state: testing
 * until a result arrives, then succeeded or failed; a failure's message is shown too.
 */
class ViewModelObserver(private val viewModel: ServerSettingsViewModel, private val kind: Int) : Observer<ResultHolder<Boolean>?> {
    override fun onChanged(value: ResultHolder<Boolean>?) {
        val success = value?.success
        viewModel.result.value = when {
            success == null -> ConnectionTestState.TESTING
            success.data == true -> ConnectionTestState.SUCCEEDED
            else -> ConnectionTestState.FAILED
        }
        success?.error?.let { viewModel.showError(it) }
    }
}

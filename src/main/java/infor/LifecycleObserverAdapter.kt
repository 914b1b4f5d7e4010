package infor

import androidx.lifecycle.Observer

/**
 * Receives the QR code text of the server shown on the detail screen and has its image made to
 * be shared; a failure's message is shown instead.
 */
class LifecycleObserverAdapter(private val viewModel: ServerSettingsViewModel, private val kind: Int) : Observer<ResultWrapper<String>?> {
    override fun onChanged(value: ResultWrapper<String>?) {
        val text = value?.data
        if (text != null) {
            viewModel.shareQrCode(text)
        } else {
            value?.error?.let { viewModel.showError(it) }
        }
    }
}

/*
 * Runs a splash screen's init action and publishes its result. The state goes to RUNNING, the
 * result is stored, and then FINISHED is set on the main thread.
 */
package infor

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.branerix.android.commonui.splashscreen.SplashState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashInitCoroutine(
    private val viewModel: SplashPresenter<Any?>,
    private val initAction: suspend (application: Application) -> Any?
) {

    suspend fun run() {
        viewModel.state.value = SplashState.RUNNING
        // If the action throws, FINISHED is never set and the state stays RUNNING.
        viewModel.pendingResult.value = initAction(viewModel.getApplication())
        withContext(Dispatchers.Main) {
            viewModel.state.value = SplashState.FINISHED
        }
    }

    /** Runs the load action in the view model's scope. */
    fun launch(): Job = viewModel.viewModelScope.launch { run() }
}

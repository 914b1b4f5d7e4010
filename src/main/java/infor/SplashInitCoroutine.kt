package infor

import android.app.Application
import com.branerix.android.commonui.splashscreen.SplashState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashInitCoroutine(
    private val viewModel: SplashPresenter,
    private val initAction: suspend (application: Application) -> Any?
) {

    suspend fun run() {
        viewModel.state.value = SplashState.RUNNING
        // The result is stored before FINISHED is posted, so anything reacting to FINISHED already
        // finds it set.
        viewModel.pendingResult.value = initAction(viewModel.application)
        withContext(Dispatchers.Main) {
            viewModel.state.value = SplashState.FINISHED
        }
    }
}

package infor

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs the security scan and passes its results to
 * [StateViewModel.mutableState]
 */
class SecurityScan(private val viewModel: StateViewModel) {
    suspend operator fun invoke() {
        // Each result from the listener replaces the current state.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            viewModel.repository.awaitListener({ result -> viewModel.mutableState.value = result }, continuation)
        }
    }
}

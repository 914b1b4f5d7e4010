package infor

/**
 * Runs the security scan and passes its results to
 * [StateViewModel.mutableState]
 */
class SecurityScan(private val viewModel: StateViewModel) {
    suspend operator fun invoke() {
        // Each result from the listener replaces the current state.
        viewModel.repository.awaitListener { result ->
            viewModel.mutableState.value = result
        }
    }
}

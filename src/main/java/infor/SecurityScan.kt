package infor

/**
 * Runs the security scan and passes its results to
 * [SecurityViewModel.mutableState]
 */
class SecurityScan(private val viewModel: SecurityViewModel) {
    suspend operator fun invoke() {
        // Each result from the listener replaces the current state.
        viewModel.repository.awaitListener { result ->
            viewModel.mutableState.value = result
        }
    }
}

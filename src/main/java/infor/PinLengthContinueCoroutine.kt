/*
 * Suspending entry point that forwards the continue-to-change-PIN step to the view model.
 */
package infor

internal suspend fun onContinueToChangePin(viewModel: ActionFlowViewModel) {
    viewModel.onContinueToChangePin()
}

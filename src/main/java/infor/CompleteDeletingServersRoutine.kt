package infor

/**
 * Represents a routine that is called when the user completes deleting servers.
 *
 * The complete deleting servers routine is responsible for completing the delete servers process.
 *
 * @property viewModel The ServerSettingsMainViewModel.
 */
class CompleteDeletingServersRoutine(private val viewModel: ServerSettingsMainViewModel) {
    suspend operator fun invoke() {
        // The view model is used only to reach its repository; no other state changes here.
        viewModel.serverSettingsRepository.removeServers()
    }
}

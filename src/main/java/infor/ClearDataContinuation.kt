package infor

/**
 * Clears the data for the given server.
 */
class ClearDataContinuation(private val viewModel: ServerSettingsActivityViewModel, private val server:ServerSettings){
    /**
     * Call clearData() from the server manager.
     */
     suspend operator fun invoke(){
        // The server is fixed at construction; each invocation clears that same server.
        viewModel.serverManager.clearData(server)
    }
}

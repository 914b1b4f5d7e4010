package infor

/**
 * Stores whether the demo server should be removed.
 *
 * Returns true only if removal is requested and [ServerManager] removed a demo server.
 */
class MdmRemoveDemoServerUseCase(private val mdmState: MdmState, private val serverManager: ServerManager) {

    suspend operator fun invoke(value: Boolean): Boolean {
        // Flag 1 is added only when the stored value changes, so repeating the current value
        // records nothing.
        if (value != mdmState.store.isRemoveDemoServer()) {
            mdmState.store.setRemoveDemoServer(value)
            mdmState.addFlag(1)
        }

        // When removal is not requested, the server is never looked up.
        if (!value) {
            return false
        }

        val installedServer = serverManager.removeDemoServer()
        return if (installedServer != null) {
            mdmState.addFlag(4)
            true
        } else {
            false
        }
    }
}

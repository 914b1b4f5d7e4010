/*
 * Adds flag 8 to the given MdmState when the session's dashboard state reports that the current
 * server was deleted; otherwise it changes nothing.
 */
package infor

class MdmCurrentServerDeletedUseCase (
    val mdmState: MdmState,
) {
    suspend fun execute() {
        SessionManager.getInstance().dashboardState.wasCurrentServerDeleted().let { currentServerDeleted: Boolean ->
            if (currentServerDeleted) {
                mdmState.addFlag(8)
            }
        }
    }
}

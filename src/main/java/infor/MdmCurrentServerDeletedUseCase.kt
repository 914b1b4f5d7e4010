package infor

class MdmCurrentServerDeletedUseCase (
    val mdmState: MdmState,
) {
    suspend fun execute() {
        SessionManager.newInstance().dashboardState.wasCurrentServerDeleted().let { currentServerDeleted ->
            if (currentServerDeleted) {
                // Flag 8 is added only when the current server was deleted.
                mdmState.addFlag(8)
            }
        }
    }
}

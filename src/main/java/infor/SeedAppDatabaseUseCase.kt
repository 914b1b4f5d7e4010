package infor

/**
 * Represents a seed database use case.
 *
 * The seed database use case is responsible for seeding the database.
 *
 * @property serverManager The ServerManager.
 * @property mdmState The MdmState.
 */
class SeedAppDatabaseUseCase(
    private val serverManager: ServerManager,
    private val mdmState: MdmState
) {
    /**
     * Checks if the MDM setServers call has occurred, so that we don't interfere with the server list.
     * If it has not, we call the loadServers method and check for servers in the database. If the
     * database does not contain any servers, we seed the database.
     */
    suspend fun seedDatabase() {
        // Only seed the database if mdm setservers has not been called
        if (mdmState.mSetServersCalled.isSet()) {
            // After MDM sets the servers, that list is left alone, so nothing is seeded, even when
            // it is empty.
            return
        }

        // Checks if database has any servers within it
        val dbHasEntries = serverManager.loadServers().isNotEmpty()

        // If the database does not contain servers, seed the database
        if (!dbHasEntries) {
            // Seeds only while loadServers returns nothing, so repeated calls seed again only on
            // an empty list.
            serverManager.addDemoServer()
        }
    }
}

/*
 * Reads the offline projects of one user, server and repository from the local database on the IO
 * dispatcher. Only metadata rows that have at least one linked offline item of the given type are
 * returned. Access is serialized by locking the shared database object, which is opened inside the
 * lock before the query runs.
 */
package infor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A use case that retrieves the offline projects.
 */
class OfflineProjectsUseCase(
    private val sessionData: SessionData,
    private val server: DashboardServer,
    private val dataSource: OfflineDatabase
) {
    suspend operator fun invoke(userName: String?): List<Project2> =
        withContext(Dispatchers.IO) {
            val serverId = server.serverId
            val repositoryId = sessionData.repositoryId

            // Any missing identifier gives an empty list without touching the database.
            if (userName == null || serverId == null || repositoryId == null) {
                return@withContext emptyList<Project2>()
            }
            // Locking the shared instance keeps concurrent callers from interleaving open and
            // query on it.
            synchronized(dataSource) {
                dataSource.open()
                val projects = mutableListOf<Project2>()

                // The subquery links each metadata row to its items through configuration =
                // offlineCollectionID, so a project with no matching item is excluded.
                val clause =
                    "userName = ? AND serverId = ? AND repositoryID = ? AND (SELECT COUNT(id) FROM OfflineItem WHERE configuration = offlineCollectionID AND offlineCoCoType = ?) > 0"
                val whereArgs = arrayOf(userName, serverId, repositoryId, "0")

                dataSource.database.query(
                    "OfflineMetaInfo",
                    OfflineMetaInfoTable.columnNames,
                    clause,
                    whereArgs,
                    null,
                    null,
                    null
                ).use { cursor ->
                    val projectId = cursor.getColumnIndexOrThrow("projectID")
                    // getColumnIndexOrThrow fails with an exception if a column is absent from the
                    // projection, instead of reading index -1.
                    val projectName = cursor.getColumnIndexOrThrow("projectName")
                    val projectValidDays =
                        cursor.getColumnIndexOrThrow("dataValidityInDays")
                    val projectAuthenticationRequired =
                        cursor.getColumnIndexOrThrow("mobileAccessAllowed")
                    val projectAllowOfflineSaved =
                        cursor.getColumnIndexOrThrow("allowSavingOfflineViews")
                    // With no matching rows the loop never runs and an empty list is returned.
                    while (cursor.moveToNext()) {
                        // The flags are true only for exactly 1, so a stored 2 reads as false.
                        projects.add(
                            Project2(
                                cursor.getString(projectId),
                                cursor.getString(projectName),
                                cursor.getInt(projectValidDays),
                                cursor.getInt(projectAuthenticationRequired) == 1,
                                cursor.getInt(projectAllowOfflineSaved) == 1
                            )
                        )
                    }
                }
                return@synchronized projects
            }
        }
}

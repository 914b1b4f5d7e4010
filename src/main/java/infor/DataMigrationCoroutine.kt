/*
 * Runs version-gated data migrations and reports whether one ran. migrateData first handles the
 * clear-data case and the already-current case, then queries one matcher built on fromVersion for
 * each block. The blocks re-encrypt stored PDFs, widget cache images and thumbnails into new
 * folders, and move legacy servers from the app collection JSON into the server database. When the
 * matcher reports a match, the shared ApplicationCollection records 3 as the
 * backwards-compatibility data version.
 */
package infor

import android.content.Context
import com.branerix.dashboards.security.EncryptionUtils
import java.io.File
import org.json.JSONObject

/**
 * The JSON collections are changed in place, and didMigrate is set to true only on the final
 * return.
 */
private suspend fun migrateData(
    needsClearData: Boolean,
    fromVersion: Int,
    toVersion: Int,
    deps: CumulativeDataMigrationUseCase,
    applicationCollection: JSONObject,
    serverCollection: JSONObject,
    settingsCollection: JSONObject
): MigrationResult {
    // When data is to be cleared, nothing is migrated: the stored version is set straight to 3 and
    // the result is built with didClearData false.
    if (needsClearData) {
        ApplicationCollection.INSTANCE.putInt("lastDataVersionForBackwardsCompatibility", 3)
        return MigrationResult(didClearData = false)
    }

    // Nothing to do when the data is already at or past the target, e.g. fromVersion 3 with
    // toVersion 3.
    if (fromVersion >= toVersion) {
        return MigrationResult(didClearData = false)
    }

    // One matcher is queried by every block below and then checked through matched.
    val versionRange = ValueMatcher(fromVersion)

    // Moves the PDFs, widget cache images and thumbnails into their new folders
    if (versionRange.matches(-1, 0)) {
        // dataSource supplies application and sessionStore to the three blocks below. Each block
        // copies files through copyFileWithCipher into a new folder, then empties and deletes the
        // old folder; a SecurityException ends only that block.
        deps.dataSource.run {
            run {
                try {
                    val imagesOldDirectory = File(application.filesDir, "PDF")
                    val imagesNewDirectory = File(application.filesDir, "PDF2")
                    if (imagesOldDirectory.isDirectory) {
                        if (imagesNewDirectory.isDirectory || imagesNewDirectory.mkdirs()) {
                            for (file in imagesOldDirectory.listFiles()) {
                                val imageName = file.name
                                val newFile = File(imagesNewDirectory, file.name)
                                // The cipher label is the file name up to its first dot, e.g.
                                // report.pdf gives report, so each name is expected to contain a
                                // dot.
                                sessionStore.copyFileWithCipher(
                                    file,
                                    newFile,
                                    EncryptionUtils.ExportType.PDF,
                                    imageName.substring(0, imageName.indexOf('.'))
                                )
                            }
                        }
                        // File.delete only removes an empty folder, so the contents go first.
                        deleteContents(imagesOldDirectory)
                        imagesOldDirectory.delete()
                    }
                } catch (e: SecurityException) {
                    // nothing to do
                }
            }

            run {
                try {
                    val imagesOldDirectory = File(application.cacheDir, "widget_cache")
                    val imagesNewDirectory = File(application.cacheDir, "widget_cache2")
                    if (imagesOldDirectory.isDirectory) {
                        if (imagesNewDirectory.isDirectory || imagesNewDirectory.mkdirs()) {
                            for (file in imagesOldDirectory.listFiles()) {
                                val imageName = file.name
                                // Subfolders are copied one level deep with a label naming both
                                // levels, e.g. 42/img.png becomes WidgetCache.42.img.png; plain
                                // files become WidgetCache.<name>.
                                if (file.isDirectory) {
                                    val childNewDirectory = File(imagesNewDirectory, file.name)
                                    if (childNewDirectory.isDirectory || childNewDirectory.mkdirs()) {
                                        for (childFile in file.listFiles()) {
                                            sessionStore.copyFileWithCipher(
                                                childFile,
                                                File(childNewDirectory, childFile.name),
                                                EncryptionUtils.ExportType.IMAGE,
                                                "WidgetCache." + imageName + "." + childFile.name
                                            )
                                        }
                                    }
                                } else {
                                    sessionStore.copyFileWithCipher(
                                        file,
                                        File(imagesNewDirectory, file.name),
                                        EncryptionUtils.ExportType.IMAGE,
                                        "WidgetCache.$imageName"
                                    )
                                }
                            }
                        }
                        deleteContents(imagesOldDirectory)
                        imagesOldDirectory.delete()
                    }
                } catch (e: SecurityException) {
                    // nothing to do
                }
            }

            run {
                try {
                    val imagesOldDirectory = File(application.filesDir, "thumbnails")
                    val imagesNewDirectory = File(application.filesDir, "thumbnails2")
                    if (imagesOldDirectory.isDirectory) {
                        if (imagesNewDirectory.isDirectory || imagesNewDirectory.mkdirs()) {
                            for (file in imagesOldDirectory.listFiles()) {
                                // Only files inside second-level folders are copied, and their
                                // label leaves out the top folder: thumbnails/a/b/x.png is
                                // labelled b.x.png. Files directly under the first or second level
                                // are not copied and go when the old folder is deleted.
                                if (file.isDirectory) {
                                    val childNewDirectory = File(imagesNewDirectory, file.name)
                                    if (childNewDirectory.isDirectory || childNewDirectory.mkdirs()) {
                                        for (childFile in file.listFiles()) {
                                            if (childFile.isDirectory) {
                                                val childNewDirectory2 =
                                                    File(childNewDirectory, childFile.name)
                                                if (childNewDirectory2.isDirectory || childNewDirectory2.mkdirs()) {
                                                    for (fileInDirectory in childFile.listFiles()) {
                                                        sessionStore.copyFileWithCipher(
                                                            fileInDirectory,
                                                            File(
                                                                childNewDirectory2,
                                                                fileInDirectory.name
                                                            ),
                                                            EncryptionUtils.ExportType.IMAGE,
                                                            childFile.name + "." + fileInDirectory.name
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        deleteContents(imagesOldDirectory)
                        imagesOldDirectory.delete()
                    }
                } catch (e: SecurityException) {
                    // nothing to do
                }
            }

            // The app collection is saved before the old encryption preferences are cleared, and
            // commit writes the cleared file synchronously.
            ApplicationCollection.INSTANCE.save()

            // removes the old encryption preferences file
            application
                .getSharedPreferences("encryption_preferences", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit()
        }
    }

    // Moves the servers of the app collection into the server database
    if (versionRange.matches(1, 2)) {
        val sessionManager = deps.sessionManager
        val legacyServerReader = sessionManager.legacyServerReader

        // A missing server array yields an empty list, so the steps below still run and migrate no
        // servers.
        val legacyServers = legacyServerReader.serverStore.getServerArray(applicationCollection)?.let { jsonServers ->
            legacyServerReader.serverParser.parseServers(
                jsonServers,
                legacyServerReader.productReader.getAccountProducts(applicationCollection)
            )
        } ?: emptyList()

        // Delete the legacy array of servers in the app collection.
        applicationCollection.remove("serverlist")

        val newServers = mutableListOf<Server>()

        val database = sessionManager.databaseProvider.get()
        val serverManager = sessionManager.serverManagerProvider.get()
        val migrationHolder = MigrationHolder()
        // migrateServers runs inside the database's withTransaction block, while the serverlist
        // key was already removed from applicationCollection outside it.
        database.withTransaction {
            sessionManager.migrateServers(
                legacyServers,
                serverManager,
                serverCollection,
                settingsCollection,
                newServers,
                migrationHolder
            )
        }
    }

    // The block is empty, but the matches call still runs before matched is checked.
    if (versionRange.matches(3)) {
        // Nothing to migrate for version 3.
    }

    // With no match, the stored version is left unchanged and both flags are false.
    if (!versionRange.matched) {
        return MigrationResult(false, false)
    }

    // This line is reached only after the matcher reports a match.
    ApplicationCollection.INSTANCE.putInt("lastDataVersionForBackwardsCompatibility", 3)

    return MigrationResult(
        didClearData = false,
        didMigrate = true
    )
}

package infor

import com.branerix.dashboards.application_state.ApplicationState
import org.json.JSONException

class BackwardsCompatibilityCheck {
    suspend operator fun invoke(): CompatibilityResult {
        // Reload the collection under its lock so the reads below see the stored values.
        synchronized(ApplicationCollection) { ApplicationCollection.load(false) }
        val dependencyGraph = ApplicationState.INSTANCE.appModule.dependencyGraph()
        val applicationCollection = ApplicationCollection.applicationCollection
        val repositoryPreferences = ApplicationCollection.sRepositoryPreferencesObject
        val applicationPreferences = ApplicationCollection.sApplicationPreferencesObject
        val lastVersion = synchronized(ApplicationCollection) {
            try {
                when (ApplicationCollection.applicationCollection.has("lastVersionForBackwardsCompatibility")) {
                    // Keeps only the last seven digits, e.g. 123456789 becomes 3456789; otherwise
                    // falls back to "lastVersion", or -1 when neither key is usable.
                    true -> ApplicationCollection.applicationCollection.getInt("lastVersionForBackwardsCompatibility") % 10000000
                    false -> if (ApplicationCollection.applicationCollection.has("lastVersion")) ApplicationCollection.applicationCollection.getInt("lastVersion") else -1
                }
            } catch (e: JSONException) {
                -1
            }
        }
        val lastDataVersion = synchronized(ApplicationCollection) {
            // Missing or non-numeric values become -1.
            ApplicationCollection.applicationCollection.optInt("lastDataVersionForBackwardsCompatibility", -1)
        }
        val result = dependencyGraph.checkBackwardsCompatibility(
            applicationCollection,
            repositoryPreferences,
            applicationPreferences,
            lastVersion,
            lastDataVersion,
            3
        )
        // Write back only when the check reports that it changed something.
        if (result.shouldSave) {
            ApplicationCollection.save()
        }
        return result
    }
}

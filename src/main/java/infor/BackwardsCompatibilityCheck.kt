/*
 * Reloads the shared application collection and reads the last recorded app and data versions from
 * it. It passes them, with the collection and both preference sets, to the dependency graph's
 * compatibility check. The collection is saved afterwards only when the result asks for it.
 */
package infor

import com.branerix.dashboards.application_state.ApplicationState
import org.json.JSONException

class BackwardsCompatibilityCheck {
    suspend operator fun invoke(): CompatibilityResult {
        // The reload and each later read of the collection hold the INSTANCE lock, so concurrent
        // callers never see a half-loaded state.
        synchronized(ApplicationCollection.INSTANCE) { ApplicationCollection.INSTANCE.load(false) }
        val dependencyGraph = ApplicationState.instance.appModule.createDependencyGraph()
        val applicationCollection = ApplicationCollection.applicationCollection
        val repositoryPreferences = ApplicationCollection.repositoryPreferences
        val applicationPreferences = ApplicationCollection.applicationPreferences
        val lastVersion = synchronized(ApplicationCollection.INSTANCE) {
            try {
                when (ApplicationCollection.applicationCollection.has("lastVersionForBackwardsCompatibility")) {
                    // The dedicated key takes priority over lastVersion and is reduced modulo
                    // 10000000, so 20300150 becomes 300150. A missing key or a JSONException, such
                    // as from a non-numeric value, gives -1.
                    true -> ApplicationCollection.applicationCollection.getInt("lastVersionForBackwardsCompatibility") % 10000000
                    false -> if (ApplicationCollection.applicationCollection.has("lastVersion")) ApplicationCollection.applicationCollection.getInt("lastVersion") else -1
                }
            } catch (e: JSONException) {
                -1
            }
        }
        val lastDataVersion = synchronized(ApplicationCollection.INSTANCE) {
            // A missing or non-integer data version also falls back to -1.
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
        // Writing is left entirely to the result's flag; otherwise nothing is persisted here.
        if (result.shouldSave) {
            ApplicationCollection.INSTANCE.save()
        }
        return result
    }
}

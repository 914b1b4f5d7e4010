package infor

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.json.JSONObject

/**
 * The data migration use cases (AppComponent.createDependencyGraph): the priority migration of the
 * encrypted databases, the migration of a legacy app version's settings, and the cumulative data
 * migration.
 */
class DependencyGraph(
    @JvmField val priorityDataMigration: ServerRequestFactory,
    @JvmField val legacyDataMigration: LegacyDataMigrationUseCase,
    @JvmField val dataMigration: DashboardDependencies
) {
    /**
     * Runs the migrations that the stored app version and data version call for, in order;
     * shouldSave when one of them changed the collections.
     */
    suspend fun checkBackwardsCompatibility(
        applicationCollection: JSONObject,
        repositoryPreferences: JSONObject?,
        applicationPreferences: JSONObject?,
        lastVersion: Int,
        lastDataVersion: Int,
        currentDataVersion: Int
    ): CompatibilityResult {
        val priorityMigrated = suspendCoroutineUninterceptedOrReturn<Any?> {
            PriorityDataMigrationInvoker(false, lastDataVersion, currentDataVersion, priorityDataMigration, null).invoke(null, it)
        } == true
        val legacyMigrated = suspendCoroutineUninterceptedOrReturn<Any?> {
            LegacyDataMigrationCoroutine(lastVersion, legacyDataMigration, applicationCollection, repositoryPreferences, applicationPreferences, null).invoke(null, it)
        } == true
        return CompatibilityResult(priorityMigrated || legacyMigrated)
    }
}

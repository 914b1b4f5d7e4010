/*
 * Runs application start-up as a resumable coroutine whose label field records the resume point.
 * It waits for the connection-listener registration, then opens the offline store and the online
 * dashboard database, purges online items older than four months together with their thumbnails,
 * initializes analytics from the application collection, marks the session active and returns a
 * holder with an empty migration result.
 */
package infor

import com.branerix.dashboards.application_state.ApplicationState

import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

@CoroutineDebugInfo(
    c = "com.branerix.dashboards.splash_screen.AppInitializer\$init\$2",
    f = "AppInitializer.kt",
    l = [20],
    m = "invokeSuspend"
)
@Suppress("UNCHECKED_CAST")
class AppInitCoroutine(
    completion: Continuation<in AppInitCoroutine>?
) : SuspendLambdaBase(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the registration call, 1 after that call suspended; any other value is rejected by
     * the else branch.
     */
    @JvmField
    var label = 0

    /**
     * Builds a fresh instance for the given continuation and runs it from label 0, so each
     * invocation keeps its own state; the scope argument is ignored.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return AppInitCoroutine(continuation as Continuation<in AppInitCoroutine>?)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val registration: Any?
        when (label) {
            0 -> {
                ResultHelper.throwOnFailure(result)
                val registrar = ConnectionListenerRegistrar
                // Set before the call so that, if it suspends, the later resume enters branch 1
                // with the registration as its result.
                label = 1
                registration = (suspend { registrar.registerConnectionListener() }).startCoroutineUninterceptedOrReturn(this)
                if (registration === suspended) {
                    return suspended
                }
            }
            1 -> {
                ResultHelper.throwOnFailure(result)
                registration = result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Whether it resumed or returned directly, the registration is the loaded application
        // collection, or this cast throws.
        registration as ApplicationCollection
        // Starting the app migrates no data, so none was wiped.
        val migrationResult = MigrationResult()

        try {
            // Reading the instance forces the class to be initialized
            ScreenshotStore.INSTANCE
        } catch (e: ClassNotFoundException) {
        }
        OfflineStore.getInstance().open()

        val onlineCache = DashboardDatabase.getInstance()
        // Holding this object's lock keeps the thumbnail lookup and the row deletion on the same
        // set of expired rows against other code that synchronizes on it.
        synchronized(onlineCache) {
            onlineCache.open()
            // Online items older than four months are removed together with their thumbnails
            val itemTypeCondition = String.format(
                Locale.ENGLISH,
                "datetime(%s/1000, 'unixepoch', '+%d months') < datetime('now')",
                "timestamp",
                4
            )
            // Thumbnail ids must be read before the delete below removes their rows; timestamps
            // are stored in milliseconds, hence the division by 1000 before 'unixepoch'.
            onlineCache.database.query(
                true,
                "OnlineItems",
                arrayOf("id"),
                itemTypeCondition,
                null,
                null,
                null,
                null,
                null
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    ScreenshotStore.deleteThumbnails(cursor.getString(0))
                }
            }
            onlineCache.database.delete("OnlineItems", itemTypeCondition, null)
        }

        // Throws NullPointerException if no application state instance exists yet.
        val collection = ApplicationState.instance!!
        val preferences = ApplicationCollection.INSTANCE
        if (!preferences.isInitialized()) {
            throw IllegalStateException("Application collection must be initialized in order to initialize analytics")
        }
        collection.analyticsTracker.initialize(ApplicationState.instance, preferences.isAnalyticsEnabled())

        // Reached only after every step above succeeded; any exception earlier leaves the session
        // status unchanged.
        SessionManager.getInstance().sessionStatus = true
        return MigrationResultHolder(migrationResult)
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AppInitCoroutine(completion as Continuation<in AppInitCoroutine>)
    }
}

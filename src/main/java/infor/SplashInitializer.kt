package infor

import android.app.Application
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The splash screen's load action (AppInitializer): registers the network callback, opens the
 * stores, prunes the widget cache and starts analytics (AppInitCoroutine), off the main thread.
 */
object SplashInitializer {
    @JvmStatic
    suspend fun init(application: Application): MigrationResultHolder = withContext(Dispatchers.IO) {
        suspendCoroutineUninterceptedOrReturn { continuation -> AppInitCoroutine(null).invoke(this, continuation) }
    }
}

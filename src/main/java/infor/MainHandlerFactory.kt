/*
 * Builds the main-looper coroutine dispatcher from a Handler that posts asynchronous messages. The
 * suppression lets the file reach the internal kotlinx HandlerContext. createHandler picks an
 * async or plain Handler, and mainHandler wraps the async one once, when the object initialises.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package infor

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.HandlerDispatcher

internal object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    fun createHandler(
        looper: Looper,
        async: Boolean
    ): Handler =
        if (async) createAsyncHandler(looper)
        else Handler(looper)

    // Handler.createAsync on API 28+, otherwise the hidden (Looper, Callback, boolean) constructor
    private fun createAsyncHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        // Before API 28 this constructor is hidden, so it is looked up by reflection. When it
        // cannot be found, a plain synchronous Handler is used instead.
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
        } catch (ignored: NoSuchMethodException) {
            return Handler(looper)
        }
        return constructor.newInstance(looper, null, true)
    }

    /**
     * Any failure while building the handler or context leaves mainHandler null instead of failing
     * object initialisation.
     */
    val mainHandler: HandlerDispatcher? = runCatching {
        HandlerContext(createHandler(Looper.getMainLooper(), true), null)
    }.getOrNull()
}

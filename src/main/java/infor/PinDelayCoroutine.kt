/*
 * Suspends for 200 milliseconds without blocking the thread, then runs the callback once.
 */
package infor

import kotlinx.coroutines.delay

suspend fun PinDelayCoroutine(callback: () -> Any?) {
    delay(200L)
    callback()
}

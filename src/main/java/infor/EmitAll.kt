/*
 * Forwards each value received from the channel into this collector until the channel closes; if
 * the channel closed with an error, that error is rethrown. When consume is set, the channel is
 * cancelled on every exit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package infor

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ThrowingCollector

/**
 * Emits every element received from [channel] into this collector until the channel is closed.
 */
public suspend fun <T> FlowCollector<T>.emitAll(channel: ReceiveChannel<T>, consume: Boolean) {
    if (this is ThrowingCollector) throw NullPointerException()
    var cause: Throwable? = null
    try {
        while (true) {
            val result = channel.receiveCatching()
            if (result.isClosed) {
                // A close with a cause rethrows it, while a normal close just ends the loop.
                result.exceptionOrNull()?.let { throw it }
                break
            }
            emit(result.getOrThrow())
        }
    } catch (e: Throwable) {
        // The recorded failure reaches cancelConsumed in finally; after a normal close it stays
        // null.
        cause = e
        throw e
    } finally {
        if (consume) channel.cancelConsumed(cause)
    }
}

/*
 * Collects the flow and calls f with each event's unhandled content, skipping nulls.
 */
package infor

import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<Event<T>>.observeEventNotHandled(
        f: suspend (T) -> Unit
    ) = collect {
            val value = it.getContentIfNotHandled()
            if (value != null) f(value)
        }
